/*
 * Fetches every inspection whose created_by_id equals one user UUID through Apollo GraphQL, and
 * turns the JSON reply into nested immutable data classes. A GetInspectionsQuery instance carries
 * only userId, which the variables object exposes both as a plain map and as a UUID-typed
 * marshaller for the request body. composeRequestBody sends QUERY_DOCUMENT plus those variables,
 * and each parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper,
 * then Data.invoke, Inspection.invoke and Inspection_template.invoke in turn. Each nested class
 * keeps a private RESPONSE_FIELDS array whose indexes both its invoke and its marshaller rely on,
 * so the two must stay in step.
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
import com.bradador.safeview.data.network.graphql.type.CustomType
import com.bradador.safeview.data.network.graphql.type.Inspection_type_enum_enum
import com.bradador.safeview.data.network.graphql.type.Statuses_enum_enum
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING is needed because the nested lambdas below reuse the names reader and value from
 * their enclosing lambdas.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetInspectionsQuery(
  val userId: String
) : Query<GetInspectionsQuery.Data, GetInspectionsQuery.Data, Operation.Variables> {
  /**
   * As a body property, variables is left out of the data class equals, hashCode and copy, so two
   * queries with the same userId compare equal.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new one-entry map on each call, and its key must equal the $userId variable name in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("userId", this@GetInspectionsQuery.userId)
    }

    // Writes userId as CustomType.UUID so that it goes through the adapter for the uuid! type
    // declared on $userId.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("userId", CustomType.UUID, this@GetInspectionsQuery.userId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The response parser hands this mapper a reader positioned on the data object, and map
   * delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is used as both the data and wrapped type parameters of Query, so no conversion is needed
   * and the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All parse overloads funnel here: the ByteString forms wrap the bytes in a Buffer, and the
   * forms without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the full query text is
   * sent with the variables.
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
   * Lets the caller choose both flags, while the other two overloads pin them.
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
   * Root of the response, holding the inspections list read from the top-level inspections field.
   */
  data class Data(
    val inspections: List<Inspection>
  ) : Operation.Data {
    // Writes the list back in the shape it was read in, with each element serialized by
    // Inspection.marshaller; the value?. guard skips a null list.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.inspections) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * The argument map mirrors the where clause in QUERY_DOCUMENT, and its Variable entry names
       * userId so the argument is resolved from the operation variables; false marks the list as
       * not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("inspections", "inspections", mapOf<String, Any?>(
            "where" to mapOf<String, Any?>(
              "created_by_id" to mapOf<String, Any?>(
                "_eq" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "userId")))), false, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * Both !! operators make a null list or any null element throw NullPointerException and
       * abort the whole parse, while an empty JSON array gives Data with an empty list.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val inspections = reader.readList<Inspection>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Inspection> { reader ->
            Inspection(reader)
          }
        }!!.map { it!! }
        return Data(inspections)
      }
    }
  }

  /**
   * One inspections row, with properties in the same order as the selection set; the __typename
   * default applies only when the class is built directly, since invoke always passes the value it
   * read.
   */
  data class Inspection(
    val __typename: String = "inspections",
    val id: String,
    val name: String,
    val inspection_template: Inspection_template,
    val inspection_type: Inspection_type_enum_enum,
    val vessel_id: Int,
    val created_by: String,
    val created_by_id: String,
    val created_at: String,
    val type: String?,
    val weighted_score: Any,
    val vessel_own_superintendent: Boolean?,
    val embark_date: Any?,
    val embark_port_key: String?,
    val disembark_date: Any?,
    val disembark_port_key: String?,
    val status: Statuses_enum_enum?
  ) {
    /**
     * Writes each property at the same RESPONSE_FIELDS index that invoke reads it from, and the
     * nullable ones are passed through as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Inspection.name)
      writer.writeObject(RESPONSE_FIELDS[3], this@Inspection.inspection_template.marshaller())
      // Enums are written as their rawValue strings, and status uses ?. so that a null status
      // writes null.
      writer.writeString(RESPONSE_FIELDS[4], this@Inspection.inspection_type.rawValue)
      writer.writeInt(RESPONSE_FIELDS[5], this@Inspection.vessel_id)
      writer.writeString(RESPONSE_FIELDS[6], this@Inspection.created_by)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Inspection.created_by_id)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Inspection.created_at)
      writer.writeString(RESPONSE_FIELDS[9], this@Inspection.type)
      // weighted_score is typed Any because it is read with readCustomType<Any>, so its runtime
      // class depends on the FLOAT8 adapter in use.
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@Inspection.weighted_score)
      writer.writeBoolean(RESPONSE_FIELDS[11], this@Inspection.vessel_own_superintendent)
      writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@Inspection.embark_date)
      writer.writeString(RESPONSE_FIELDS[13], this@Inspection.embark_port_key)
      writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, this@Inspection.disembark_date)
      writer.writeString(RESPONSE_FIELDS[15], this@Inspection.disembark_port_key)
      writer.writeString(RESPONSE_FIELDS[16], this@Inspection.status?.rawValue)
    }

    companion object {
      /**
       * The fifth argument is the optional flag. It is true only for type,
       * vessel_own_superintendent, the two dates, the two port keys and status, and those are
       * exactly the fields invoke reads without !!. Reordering entries shifts every index used by
       * invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("inspection_template", "inspection_template", null, false, null),
          ResponseField.forEnum("inspection_type", "inspection_type", null, false, null),
          ResponseField.forInt("vessel_id", "vessel_id", null, false, null),
          ResponseField.forString("created_by", "created_by", null, false, null),
          ResponseField.forCustomType("created_by_id", "created_by_id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.TIMESTAMPTZ, null),
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forCustomType("weighted_score", "weighted_score", null, false, CustomType.FLOAT8, null),
          ResponseField.forBoolean("vessel_own_superintendent", "vessel_own_superintendent", null, true, null),
          ResponseField.forCustomType("embark_date", "embark_date", null, true, CustomType.DATE, null),
          ResponseField.forString("embark_port_key", "embark_port_key", null, true, null),
          ResponseField.forCustomType("disembark_date", "disembark_date", null, true, CustomType.DATE, null),
          ResponseField.forString("disembark_port_key", "disembark_port_key", null, true, null),
          ResponseField.forEnum("status", "status", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection> = object : ResponseFieldMapper<Inspection> {
        override fun map(responseReader: ResponseReader) = Inspection(responseReader)
      }

      /**
       * Reads in RESPONSE_FIELDS order, and !! turns a missing required field into a
       * NullPointerException; for example, a JSON null in vessel_id makes readInt return null, so
       * the whole response fails to parse.
       */
      operator fun invoke(reader: ResponseReader): Inspection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val inspection_template = reader.readObject<Inspection_template>(RESPONSE_FIELDS[3]) { reader ->
          Inspection_template(reader)
        }!!
        // The enum arrives as a raw string before the safeValueOf call, and status below is
        // converted only when it is not null.
        val inspection_type = Inspection_type_enum_enum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
        val vessel_id = reader.readInt(RESPONSE_FIELDS[5])!!
        val created_by = reader.readString(RESPONSE_FIELDS[6])!!
        val created_by_id = reader.readCustomType<String>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!
        val created_at = reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        val type = reader.readString(RESPONSE_FIELDS[9])
        // id, created_by_id and created_at are read as String, while weighted_score and the two
        // dates are read as Any.
        val weighted_score = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!
        val vessel_own_superintendent = reader.readBoolean(RESPONSE_FIELDS[11])
        val embark_date = reader.readCustomType<Any>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
        val embark_port_key = reader.readString(RESPONSE_FIELDS[13])
        val disembark_date = reader.readCustomType<Any>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
        val disembark_port_key = reader.readString(RESPONSE_FIELDS[15])
        val status = reader.readString(RESPONSE_FIELDS[16])?.let { Statuses_enum_enum.safeValueOf(it) }
        return Inspection(__typename, id, name, inspection_template, inspection_type, vessel_id, created_by, created_by_id, created_at, type, weighted_score, vessel_own_superintendent, embark_date, embark_port_key, disembark_date, disembark_port_key, status)
      }
    }
  }

  /**
   * Nested inspection_template object; only its type name and UUID id are selected.
   */
  data class Inspection_template(
    val __typename: String = "inspection_templates",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection_template.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection_template.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection_template> = object : ResponseFieldMapper<Inspection_template> {
        override fun map(responseReader: ResponseReader) = Inspection_template(responseReader)
      }

      /**
       * Both fields are required, so a null in either throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Inspection_template {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Inspection_template(__typename, id)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2cce528b6195a3e2da4c795ab2d6a0f69196398fbd85ba7a2f1b464b5db43cec"

    /**
     * Minified once, when the companion is first initialized. Field names here must match the
     * response names in the RESPONSE_FIELDS arrays, and $userId is declared uuid!, which matches
     * the UUID custom type used by the variables marshaller.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetInspections(\$userId: uuid!) {\n"
        + "  inspections(where: {created_by_id: {_eq: \$userId}}) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    inspection_template {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "    inspection_type\n"
        + "    vessel_id\n"
        + "    created_by\n"
        + "    created_by_id\n"
        + "    created_at\n"
        + "    type\n"
        + "    weighted_score\n"
        + "    vessel_own_superintendent\n"
        + "    embark_date\n"
        + "    embark_port_key\n"
        + "    disembark_date\n"
        + "    disembark_port_key\n"
        + "    status\n"
        + "  }\n"
        + "}"
    )

    /**
     * Returned by name(), and equal to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInspections"
    }
  }
}
