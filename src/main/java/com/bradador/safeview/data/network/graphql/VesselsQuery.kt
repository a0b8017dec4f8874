/*
 * Defines the Vessels GraphQL query, which takes no variables and fetches every vessel's id, name,
 * type fields and the optional imo_number and techgroup. The client sends QUERY_DOCUMENT through a
 * composeRequestBody overload and feeds the reply to parse, which reaches Data's invoke through
 * responseFieldMapper. Data reads the getVessels list, and GetVessel's invoke builds each entry.
 * The marshaller methods write parsed objects back out field by field. Reads and writes on each
 * type index its RESPONSE_FIELDS array by position, so the array order and the index numbers have
 * to agree.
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
 * Inner lambdas reuse the names reader and value from their outer lambdas; the suppression
 * silences those shadowing warnings.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class VesselsQuery : Query<VesselsQuery.Data, VesselsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * QUERY_DOCUMENT declares no arguments, so this returns the library's shared empty variables
   * object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Builds a new mapper on each call; it hands the reader to Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * The result type and the wrapped type are both Data, so the value passes through untouched,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All parse overloads end here: the library parser reads the JSON reply and uses this query's
   * mapper for the data part.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the overload above can read them as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * For example, parse(bytes) goes to parse(bytes, DEFAULT), then to parse(Buffer, DEFAULT), then
   * to the library parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Full document text, persisted-query mode off; only the scalar adapters can be chosen.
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

  /**
   * Only this overload lets the caller set both request flags; they are passed through as given.
   */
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
   * Both the list and its entries are nullable, so a missing list and null entries survive parsing
   * separately.
   */
  data class Data(
    val getVessels: List<GetVessel?>?
  ) : Operation.Data {
    // A null list is written as null because value?. skips the loop; a null entry becomes a null
    // object in the array.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getVessels) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * No arguments and optional, so the server may return null for the whole list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("getVessels", "getVessels", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * readList yields null for a null field; otherwise each item is read as an object and built
       * by GetVessel's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val getVessels = reader.readList<GetVessel>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<GetVessel> { reader ->
            GetVessel(reader)
          }
        }
        return Data(getVessels)
      }
    }
  }

  /**
   * One vessel. __typename defaults to Vessel, and imo_number and techgroup are the only nullable
   * fields.
   */
  data class GetVessel(
    val __typename: String = "Vessel",
    val id: Int,
    val name: String,
    val imo_number: String?,
    val techgroup: String?,
    val vessel_type_id: Int,
    val type: String
  ) {
    /**
     * Indices 0 to 6 must follow the RESPONSE_FIELDS order below, or values land under the wrong
     * field names.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], imo_number)
      writer.writeString(RESPONSE_FIELDS[4], techgroup)
      writer.writeInt(RESPONSE_FIELDS[5], vessel_type_id)
      writer.writeString(RESPONSE_FIELDS[6], type)
    }

    companion object {
      /**
       * The boolean is true only for imo_number and techgroup, which matches their nullable
       * properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("imo_number", "imo_number", null, true, null),
          ResponseField.forString("techgroup", "techgroup", null, true, null),
          ResponseField.forInt("vessel_type_id", "vessel_type_id", null, false, null),
          ResponseField.forString("type", "type", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<GetVessel> = object : ResponseFieldMapper<GetVessel> {
        override fun map(responseReader: ResponseReader) = GetVessel(responseReader)
      }

      operator fun invoke(reader: ResponseReader): GetVessel {
        // The !! on each required field makes a server null fail parsing with
        // NullPointerException; imo_number and techgroup are read without it and may be null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val imo_number = reader.readString(RESPONSE_FIELDS[3])
        val techgroup = reader.readString(RESPONSE_FIELDS[4])
        val vessel_type_id = reader.readInt(RESPONSE_FIELDS[5])!!
        val type = reader.readString(RESPONSE_FIELDS[6])!!
        return GetVessel(__typename, id, name, imo_number, techgroup, vessel_type_id, type)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "be1ae2cc4d2c09855b1b6bc86677168e6e389ca7de54d438d63c73765a246d9d"

    /**
     * Minified once when the companion initializes; the query takes no arguments, so there is no
     * variable to escape.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query Vessels {\n"
        + "  getVessels {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    imo_number\n"
        + "    techgroup\n"
        + "    vessel_type_id\n"
        + "    type\n"
        + "  }\n"
        + "}"
    )

    /**
     * Matches the name declared in QUERY_DOCUMENT; name() returns it.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Vessels"
    }
  }
}
