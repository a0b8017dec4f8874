/*
 * Defines a GraphQL query that fetches the inspection_templates_meta records matching an optional
 * where filter and maps the reply into typed objects. The Apollo runtime builds the request body
 * from the query's document, name, id and variables. SimpleOperationResponseParser then hands the
 * reply to responseFieldMapper, which builds Data and from it each Inspection_templates_metum.
 * Each record carries two nullable fields, formId and orderId, and a forms value read through the
 * JSONB custom scalar as a String. Readers and marshallers address fields by index into each
 * type's private RESPONSE_FIELDS array, so those positions must agree.
 */
package com.bradador.safeview.data.network.graphql

import com.apollographql.apollo.api.Input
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
import com.bradador.safeview.data.network.graphql.type.Inspection_templates_meta_bool_exp
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING is suppressed because nested lambdas reuse the names reader and value for their
 * own parameters.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetInspectionsTemplateSectionQuery(
  val where: Input<Inspection_templates_meta_bool_exp> = Input.absent()
) : Query<GetInspectionsTemplateSectionQuery.Data, GetInspectionsTemplateSectionQuery.Data, Operation.Variables> {
  /**
   * An absent where is left out of the variables, so the server applies no filter.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This property is not a constructor parameter, so equals, hashCode and copy depend on where
    // alone.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // A where set to a present null still counts as defined and is sent as an explicit null.
      // Only Input.absent() is left out.
      if (this@GetInspectionsTemplateSectionQuery.where.defined) {
        put("where", this@GetInspectionsTemplateSectionQuery.where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetInspectionsTemplateSectionQuery.where.defined) {
        // The filter serialises itself through its own marshaller, and a present null becomes a
        // null object.
        writer.writeObject("where", this@GetInspectionsTemplateSectionQuery.where.value?.marshaller())
      }
    }
  }

  /**
   * Returns a fixed constant, independent of the filter.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Builds a new mapper on each call, doing the same work as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is both the parsed and the wrapped result, so it is returned as given.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads all end here. The adapters passed in decide how the UUID and JSONB
   * custom scalars are decoded.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer so the stream-based overload can consume them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries stay off and the full query text is sent, so the body does not rely on
   * OPERATION_ID alone.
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
   * Both flags come from the caller, so the shape of the body depends entirely on the arguments.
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
   * The list is never null after parsing, and no matches gives an empty list.
   */
  data class Data(
    val inspection_templates_meta: List<Inspection_templates_metum>
  ) : Operation.Data {
    // Writes each record back as a list item through its own marshaller, in list order.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.inspection_templates_meta) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Binds the field's where argument to the variable named where, the same key valueMap uses.
       * false marks the list as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("inspection_templates_meta", "inspection_templates_meta", mapOf<String, Any?>(
            "where" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "where")), false, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // A null list, or any null entry in it, throws a NullPointerException at the !! checks, so
        // one null record fails the whole reply.
        val inspection_templates_meta = reader.readList<Inspection_templates_metum>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Inspection_templates_metum> { reader ->
            Inspection_templates_metum(reader)
          }
        }!!.map { it!! }
        return Data(inspection_templates_meta)
      }
    }
  }

  /**
   * formId and orderId are the only nullable fields. All other fields must be present in every
   * record.
   */
  data class Inspection_templates_metum(
    val __typename: String = "inspection_templates_meta",
    val id: String,
    val name: String,
    val formId: String?,
    val typeIdV2: String,
    val orderId: Int?,
    val forms: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection_templates_metum.__typename)
      // The UUID id and, below, the JSONB forms value go through writeCustom, which needs the
      // CustomTypeField form of their fields.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection_templates_metum.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Inspection_templates_metum.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Inspection_templates_metum.formId)
      writer.writeString(RESPONSE_FIELDS[4], this@Inspection_templates_metum.typeIdV2)
      // A null orderId is written as a JSON null rather than being left out.
      writer.writeInt(RESPONSE_FIELDS[5], this@Inspection_templates_metum.orderId)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Inspection_templates_metum.forms)
    }

    companion object {
      /**
       * The true flags on formId and orderId mark them optional, matching the reads without !!
       * below. forms is the JSONB custom scalar.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("formId", "formId", null, true, null),
          ResponseField.forString("typeIdV2", "typeIdV2", null, false, null),
          ResponseField.forInt("orderId", "orderId", null, true, null),
          ResponseField.forCustomType("forms", "forms", null, false, CustomType.JSONB, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection_templates_metum> = object : ResponseFieldMapper<Inspection_templates_metum> {
        override fun map(responseReader: ResponseReader) = Inspection_templates_metum(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Inspection_templates_metum {
        // Non-optional fields throw at !! when null or missing. For example, a record with formId
        // and orderId null parses to formId = null and orderId = null, but a null forms throws.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val formId = reader.readString(RESPONSE_FIELDS[3])
        val typeIdV2 = reader.readString(RESPONSE_FIELDS[4])!!
        val orderId = reader.readInt(RESPONSE_FIELDS[5])
        // The JSONB value is read as a String, so whatever adapter is registered for
        // CustomType.JSONB must yield a String.
        val forms = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        return Inspection_templates_metum(__typename, id, name, formId, typeIdV2, orderId, forms)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d361e2b7a01c0f20fe1b88895ac8e087d3c390d64cb19cff1ab9e0a64ed26cbb"

    /**
     * Minified once, when the companion is first used. The selected fields must stay matched to
     * RESPONSE_FIELDS in Inspection_templates_metum.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetInspectionsTemplateSection(\$where: inspection_templates_meta_bool_exp) {\n"
        + "  inspection_templates_meta(where: \$where) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    formId\n"
        + "    typeIdV2\n"
        + "    orderId\n"
        + "    forms\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInspectionsTemplateSection"
    }
  }
}
