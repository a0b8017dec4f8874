/*
 * Describes the variable-free Auditors GraphQL query for Apollo. It supplies the query text,
 * operation name and id, builds request bodies, and parses the reply into Data, a nullable list of
 * nullable GetCrewByTechGroup entries. Parsing runs from the parse overloads into
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data's companion invoke,
 * which reads each list item through GetCrewByTechGroup's invoke. The marshallers write the same
 * fields back in the same order. Each class's RESPONSE_FIELDS array is indexed by position, so
 * reader, writer and array must stay in step.
 */
package com.bradador.safeview.data.network.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so callers receive the parsed Data
 * unchanged.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class AuditorsQuery : Query<AuditorsQuery.Data, AuditorsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query takes no arguments, so the empty variables set is sent.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads all end here. A ByteString is first copied into an okio Buffer, and
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Puts the full query document in the body with automatic persisted queries off. Only the
   * three-argument overload lets a caller change those two flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Both the list and its items may be null, matching the optional list field declared below.
   */
  data class Data(
    val getCrewByTechGroup: List<GetCrewByTechGroup?>?
  ) : Operation.Data {
    // A null list makes the forEach do nothing; a null item is passed on as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getCrewByTechGroup) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * Index 0 is the only field; invoke and marshaller both address it by that index.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("getCrewByTechGroup", "getCrewByTechGroup", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // readList yields null when the server sends null for the field, and Data keeps that null
        // rather than putting an empty list in its place.
        val getCrewByTechGroup = reader.readList<GetCrewByTechGroup>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<GetCrewByTechGroup> { reader ->
            GetCrewByTechGroup(reader)
          }
        }
        return Data(getCrewByTechGroup)
      }
    }
  }

  /**
   * __typename defaults to TechGroupCrew only when an instance is built in code; parsed instances
   * take the server's value.
   */
  data class GetCrewByTechGroup(
    val __typename: String = "TechGroupCrew",
    val id: String,
    val first_name: String?,
    val last_name: String?,
    val user_name: String
  ) {
    /**
     * Writes the five fields at indices 0 to 4; the order must match RESPONSE_FIELDS and invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], first_name)
      writer.writeString(RESPONSE_FIELDS[3], last_name)
      writer.writeString(RESPONSE_FIELDS[4], user_name)
    }

    companion object {
      /**
       * Only first_name and last_name are optional. The order here fixes the indices used in
       * marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("first_name", "first_name", null, true, null),
          ResponseField.forString("last_name", "last_name", null, true, null),
          ResponseField.forString("user_name", "user_name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<GetCrewByTechGroup> = object : ResponseFieldMapper<GetCrewByTechGroup> {
        override fun map(responseReader: ResponseReader) = GetCrewByTechGroup(responseReader)
      }

      operator fun invoke(reader: ResponseReader): GetCrewByTechGroup {
        // Required fields are forced with !!, so a reply missing __typename, id or user_name
        // throws NullPointerException during parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val first_name = reader.readString(RESPONSE_FIELDS[2])
        val last_name = reader.readString(RESPONSE_FIELDS[3])
        val user_name = reader.readString(RESPONSE_FIELDS[4])!!
        return GetCrewByTechGroup(__typename, id, first_name, last_name, user_name)
      }
    }
  }

  companion object {
    /**
     * The value operationId() reports for this operation.
     */
    const val OPERATION_ID: String =
        "5afc853b2cf9d32090b7e94a1951fa3dcc1c3850445b20d0945fb5f674765b72"

    /**
     * The query text is stripped of extra whitespace once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query Auditors {\n"
        + "  getCrewByTechGroup {\n"
        + "    __typename\n"
        + "    id\n"
        + "    first_name\n"
        + "    last_name\n"
        + "    user_name\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must match the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Auditors"
    }
  }
}
