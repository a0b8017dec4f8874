/*
 * Defines the VesselCrew GraphQL query, which asks for the crew of one vessel by integer id and
 * turns the reply into typed objects. A caller builds VesselCrewQuery(vesselId). The Apollo client
 * reads queryDocument, name and variables, calls a composeRequestBody overload for the request
 * body, and hands the reply bytes to parse. Parsing goes through SimpleOperationResponseParser and
 * responseFieldMapper into Data, which reads the getCrewByVesselId list and builds each entry
 * through GetCrewByVesselId's invoke. The marshaller methods go the other way, writing the same
 * fields in the order of each RESPONSE_FIELDS array, which both reads and writes index by
 * position.
 */
package com.bradador.safeview.data.network.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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
 * Inner lambdas below reuse the names reader and value from their enclosing lambdas; the
 * suppression silences those shadowing warnings.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class VesselCrewQuery(
  val vesselId: Int
) : Query<VesselCrewQuery.Data, VesselCrewQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $vesselId variable declared in QUERY_DOCUMENT; for example
    // VesselCrewQuery(42) gives {vesselId=42}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("vesselId", this@VesselCrewQuery.vesselId)
    }

    // Writes the same single variable as a JSON integer into the request's variables object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("vesselId", this@VesselCrewQuery.vesselId)
    }
  }

  /**
   * This is the same constant for every instance, whatever the vesselId, because the id travels
   * separately as a variable.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Builds a fresh mapper on each call; it delegates to Data's companion invoke, so the parsing
   * logic lives in one place.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is both the result type and the wrapped type, so no conversion is needed and null stays
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here: the library parser reads the JSON reply, uses this
   * query's mapper for the data part and uses the given adapters for custom scalars.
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
   * Always sends the full document text with persisted-query mode off; only the scalar adapters
   * vary.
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
   * This is the only overload that lets the caller turn on persisted-query mode or drop the
   * document text; both flags are passed through unchanged.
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
   * The list and each entry are both nullable, so a null list and a list holding null entries stay
   * distinct after parsing.
   */
  data class Data(
    val getCrewByVesselId: List<GetCrewByVesselId?>?
  ) : Operation.Data {
    // A null list reaches writeList as null, and the lambda's value?. skips iteration; a null
    // entry is written as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getCrewByVesselId) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * The arguments map makes the server field take vesselId from the operation variable of that
       * name rather than from a literal; true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("getCrewByVesselId", "getCrewByVesselId", mapOf<String, Any?>(
            "vesselId" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "vesselId")), true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * readList returns null when the field is null; each item is read as an object and built by
       * GetCrewByVesselId's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val getCrewByVesselId = reader.readList<GetCrewByVesselId>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<GetCrewByVesselId> { reader ->
            GetCrewByVesselId(reader)
          }
        }
        return Data(getCrewByVesselId)
      }
    }
  }

  /**
   * One crew member. __typename defaults to VesselCrew so callers can build one without it, and
   * rank is the only nullable field.
   */
  data class GetCrewByVesselId(
    val __typename: String = "VesselCrew",
    val id: Int,
    val first_name: String,
    val last_name: String,
    val rank: String?
  ) {
    /**
     * Each RESPONSE_FIELDS[n] index must line up with the array below; reordering the array
     * without changing these indices would write values under the wrong names.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], first_name)
      writer.writeString(RESPONSE_FIELDS[3], last_name)
      writer.writeString(RESPONSE_FIELDS[4], rank)
    }

    companion object {
      /**
       * false marks a required field; only rank is true, which matches its nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("id", "id", null, false, null),
          ResponseField.forString("first_name", "first_name", null, false, null),
          ResponseField.forString("last_name", "last_name", null, false, null),
          ResponseField.forString("rank", "rank", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<GetCrewByVesselId> = object : ResponseFieldMapper<GetCrewByVesselId> {
        override fun map(responseReader: ResponseReader) = GetCrewByVesselId(responseReader)
      }

      operator fun invoke(reader: ResponseReader): GetCrewByVesselId {
        // The !! on required fields makes a null from the server throw NullPointerException during
        // parsing instead of producing a partial object; rank is read without it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val first_name = reader.readString(RESPONSE_FIELDS[2])!!
        val last_name = reader.readString(RESPONSE_FIELDS[3])!!
        val rank = reader.readString(RESPONSE_FIELDS[4])
        return GetCrewByVesselId(__typename, id, first_name, last_name, rank)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e7152bdc8facb5ab25f73667e5467b090c4dc5c46e522779ba723a2581b8958b"

    /**
     * Minified once when the companion loads; the \$ escapes put a literal $vesselId into the
     * string instead of a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query VesselCrew(\$vesselId: Int!) {\n"
        + "  getCrewByVesselId(vesselId: \$vesselId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    first_name\n"
        + "    last_name\n"
        + "    rank\n"
        + "  }\n"
        + "}"
    )

    /**
     * Same name as the query declared in QUERY_DOCUMENT; name() returns it.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VesselCrew"
    }
  }
}
