/*
 * Defines a GraphQL query that fetches the inspection_templates records matching an optional where
 * filter and turns the JSON reply into typed Kotlin objects. The Apollo runtime takes the
 * document, name, id and variables from the query object to build the request body.
 * SimpleOperationResponseParser then calls responseFieldMapper to build Data, and Data builds each
 * Inspection_template in turn. Each nested type keeps a private RESPONSE_FIELDS array, and its
 * reader and marshaller refer to fields only by index into that array, so both must use the same
 * positions.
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
import com.bradador.safeview.data.network.graphql.type.Inspection_templates_bool_exp
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING is suppressed because nested lambdas below reuse the names reader and value for
 * their own parameters.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetInspectionsTemplateQuery(
  val where: Input<Inspection_templates_bool_exp> = Input.absent()
) : Query<GetInspectionsTemplateQuery.Data, GetInspectionsTemplateQuery.Data, Operation.Variables> {
  /**
   * An absent where is left out of the variables, so the server applies no filter.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This property is not a constructor parameter, so it takes no part in the data class equals,
    // hashCode or copy; those depend on where alone.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Only Input.absent() leaves defined false. A where given as a present null still passes
      // this check and is sent as an explicit null.
      if (this@GetInspectionsTemplateQuery.where.defined) {
        put("where", this@GetInspectionsTemplateQuery.where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetInspectionsTemplateQuery.where.defined) {
        // The filter object is written through its own marshaller, and a present null is written
        // as a null object.
        writer.writeObject("where", this@GetInspectionsTemplateQuery.where.value?.marshaller())
      }
    }
  }

  /**
   * Returns a fixed constant, so the id stays the same whatever filter is set.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the same variables object on every call, but its map and marshaller read where afresh
   * each time.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Builds a new mapper on each call. It only forwards to Data.invoke, the same work Data.Mapper()
   * does.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data serves as both the parsed and the wrapped result, so it passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here. The given adapters decide how the UUID custom scalar in
   * each template is read.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer so the stream-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries stay off and the query text is always included, so the body carries the
   * whole QUERY_DOCUMENT rather than OPERATION_ID alone.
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
   * Lets the caller choose both flags, so whether the query text or persisted-query data goes into
   * the body depends on the arguments.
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
   * inspection_templates is never null once parsed, and a reply with no matches gives an empty
   * list.
   */
  data class Data(
    val inspection_templates: List<Inspection_template>
  ) : Operation.Data {
    // Writes each template as a list item through its own marshaller, keeping list order.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.inspection_templates) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * The argument map records that the field's where argument takes the variable named where,
       * the key valueMap uses. false marks the list as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("inspection_templates", "inspection_templates", mapOf<String, Any?>(
            "where" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "where")), false, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // A null or missing list fails the first !! with a NullPointerException. map { it!! }
        // fails the same way if any item is null, so a reply of [{...}, null] rejects the whole
        // parse rather than dropping the entry.
        val inspection_templates = reader.readList<Inspection_template>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Inspection_template> { reader ->
            Inspection_template(reader)
          }
        }!!.map { it!! }
        return Data(inspection_templates)
      }
    }
  }

  data class Inspection_template(
    val __typename: String = "inspection_templates",
    val id: String,
    val name: String,
    val code: String,
    val inspection_type: String,
    val delete_flag: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection_template.__typename)
      // writeCustom needs the CustomTypeField form of the field so the UUID scalar goes through
      // its registered adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection_template.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Inspection_template.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Inspection_template.code)
      writer.writeString(RESPONSE_FIELDS[4], this@Inspection_template.inspection_type)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@Inspection_template.delete_flag)
    }

    companion object {
      /**
       * Every field is marked not optional, matching the !! reads below. id is the UUID custom
       * scalar, held as a String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("inspection_type", "inspection_type", null, false, null),
          ResponseField.forBoolean("delete_flag", "delete_flag", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection_template> = object : ResponseFieldMapper<Inspection_template> {
        override fun map(responseReader: ResponseReader) = Inspection_template(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Inspection_template {
        // If any of these six fields comes back null or missing, its !! throws, so one incomplete
        // template fails the whole reply.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val code = reader.readString(RESPONSE_FIELDS[3])!!
        val inspection_type = reader.readString(RESPONSE_FIELDS[4])!!
        val delete_flag = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return Inspection_template(__typename, id, name, code, inspection_type, delete_flag)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "bf137bfce5b3b3b67727a557275d9a23f8dd09f7653da435d44079c27b04a92f"

    /**
     * The readable text is minified once, when the companion is first used. Its selected fields
     * must stay matched to RESPONSE_FIELDS, or the reader will look for fields the reply lacks.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetInspectionsTemplate(\$where: inspection_templates_bool_exp) {\n"
        + "  inspection_templates(where: \$where) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    code\n"
        + "    inspection_type\n"
        + "    delete_flag\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInspectionsTemplate"
    }
  }
}
