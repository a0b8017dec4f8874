/*
 * Describes the Countries GraphQL query for the Apollo client. It supplies the query text, a fixed
 * operation id and name, and turns a JSON response into a Data object holding a list of port
 * records. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper and so Data.invoke, and that in turn builds each GetPortsWithCountryName
 * from its own nested reader. Each data class keeps a private RESPONSE_FIELDS array that both its
 * reader and its marshaller index by position, so reads, writes and array entries must stay in the
 * same order.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class CountriesQuery : Query<CountriesQuery.Data, CountriesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query declares no variables, so the shared empty set is returned and the request carries
   * no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is both the raw and the wrapped type, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All four parse overloads funnel into this one; the parser reads the response and builds Data
   * through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer so the source-based overload can consume them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text with automatic persisted queries off; the no-argument
   * overload below does the same with default adapters, and only the three-argument overload lets
   * the caller choose.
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
   * Both the list and its items may be null.
   */
  data class Data(
    val getPortsWithCountryName: List<GetPortsWithCountryName?>?
  ) : Operation.Data {
    // Writes the list back under getPortsWithCountryName; a null list is passed on as null, and a
    // null item reaches writeObject as null because value?.marshaller() short-circuits.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getPortsWithCountryName) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())}
      }
    }

    companion object {
      /**
       * The true argument marks the list as optional, in line with the nullable type of
       * getPortsWithCountryName.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("getPortsWithCountryName", "getPortsWithCountryName", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * Reads the list and builds each element from its own nested reader; no !! is applied at
       * this level, so a missing list or a null element stays null instead of failing the parse.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val getPortsWithCountryName = reader.readList<GetPortsWithCountryName>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<GetPortsWithCountryName> { reader ->
            GetPortsWithCountryName(reader)
          }
        }
        return Data(getPortsWithCountryName)
      }
    }
  }

  /**
   * The __typename default applies only to instances built by hand; a parsed instance takes
   * whatever value the response holds.
   */
  data class GetPortsWithCountryName(
    val __typename: String = "PortWithCountryName",
    val key: String,
    val name: String,
    val country_name: String,
    val country_code: String,
    val city_code: String,
    val is_port_of_requisition: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], key)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], country_name)
      writer.writeString(RESPONSE_FIELDS[4], country_code)
      writer.writeString(RESPONSE_FIELDS[5], city_code)
      writer.writeBoolean(RESPONSE_FIELDS[6], is_port_of_requisition)
    }

    companion object {
      /**
       * The false argument marks every field as required, which matches the !! applied to each
       * read in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("key", "key", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("country_name", "country_name", null, false, null),
          ResponseField.forString("country_code", "country_code", null, false, null),
          ResponseField.forString("city_code", "city_code", null, false, null),
          ResponseField.forBoolean("is_port_of_requisition", "is_port_of_requisition", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<GetPortsWithCountryName> = object : ResponseFieldMapper<GetPortsWithCountryName> {
        override fun map(responseReader: ResponseReader) = GetPortsWithCountryName(responseReader)
      }

      /**
       * Each !! throws a NullPointerException if the response holds null for that field, so one
       * bad element fails the whole parse rather than giving a partial record. Reads go in
       * RESPONSE_FIELDS order, index 0 through 6.
       */
      operator fun invoke(reader: ResponseReader): GetPortsWithCountryName {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val key = reader.readString(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val country_name = reader.readString(RESPONSE_FIELDS[3])!!
        val country_code = reader.readString(RESPONSE_FIELDS[4])!!
        val city_code = reader.readString(RESPONSE_FIELDS[5])!!
        val is_port_of_requisition = reader.readBoolean(RESPONSE_FIELDS[6])!!
        return GetPortsWithCountryName(__typename, key, name, country_name, country_code, city_code, is_port_of_requisition)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a0f78151d3311476ff065a27737a3085b5dfb08b9ab7addf1d128a2790717974"

    /**
     * Minified once when the companion object is initialized. The field names selected here must
     * match the names in RESPONSE_FIELDS, because the reader looks each field up by those names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query Countries {\n"
        + "  getPortsWithCountryName {\n"
        + "    __typename\n"
        + "    key\n"
        + "    name\n"
        + "    country_name\n"
        + "    country_code\n"
        + "    city_code\n"
        + "    is_port_of_requisition\n"
        + "  }\n"
        + "}"
    )

    /**
     * Returns Countries, the same name the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Countries"
    }
  }
}
