/*
 * Defines a GraphQL mutation that submits one inspection through createInspection and reads back
 * the status the server reports. The single inspection variable is required, so it is always
 * written into both the variable map and the request body, with no absent case. The Apollo runtime
 * composes the body from the mutation's document, name, id and variables.
 * SimpleOperationResponseParser then builds Data through responseFieldMapper, and Data builds
 * CreateInspection. The createInspection result is nullable, so a parsed reply may carry no status
 * at all.
 */
package com.bradador.safeview.data.network.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.bradador.safeview.data.network.graphql.type.InspectionQMSInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING is suppressed because the nested reader lambda reuses the name reader.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class InsertInspectionMutation(
  val inspection: InspectionQMSInput
) : Mutation<InsertInspectionMutation.Data, InsertInspectionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This property is not a constructor parameter, so equality and copy depend only on
    // inspection.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // inspection is a plain non-null value, not an Input, so it is always sent.
      put("inspection", this@InsertInspectionMutation.inspection)
    }

    // The input object is written through its own marshaller under the key inspection, the name
    // the mutation text declares.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("inspection", this@InsertInspectionMutation.inspection.marshaller())
    }
  }

  /**
   * Returns a fixed constant, whatever inspection is passed.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Builds a new mapper on each call, forwarding to Data.invoke like Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The ByteString and default-adapter overloads below all end here.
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
   * Persisted queries stay off and the full mutation text is included in the body.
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
   * Both flags come from the caller, so they decide what the body carries.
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
   * createInspection is null whenever the reply holds null for that field, so callers must check
   * it before reading status.
   */
  data class Data(
    val createInspection: CreateInspection?
  ) : Operation.Data {
    // A null createInspection is written as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createInspection?.marshaller())
    }

    companion object {
      /**
       * true marks createInspection as optional, unlike the required lists in the queries. Its
       * inspection argument is bound to the variable named inspection.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createInspection", "createInspection", mapOf<String, Any?>(
            "inspection" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "inspection")), true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // readObject returns null for a null field, and this is not forced with !!, so a null
        // result parses as Data(null).
        val createInspection = reader.readObject<CreateInspection>(RESPONSE_FIELDS[0]) { reader ->
          CreateInspection(reader)
        }
        return Data(createInspection)
      }
    }
  }

  data class CreateInspection(
    val __typename: String = "CreateInspectionOutput",
    val status: String
  ) {
    /**
     * Writes __typename first and status second, matching the indexes in RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], status)
    }

    companion object {
      /**
       * Both fields are required, matching the !! reads below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("status", "status", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<CreateInspection> = object : ResponseFieldMapper<CreateInspection> {
        override fun map(responseReader: ResponseReader) = CreateInspection(responseReader)
      }

      operator fun invoke(reader: ResponseReader): CreateInspection {
        // A present createInspection object missing either field throws at its !!, so the whole
        // reply fails rather than yielding a partial result.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val status = reader.readString(RESPONSE_FIELDS[1])!!
        return CreateInspection(__typename, status)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "eacb755b1b7fa3b346770afbbe4c49e105118e8161b03ca343a40462eecc97ad"

    /**
     * The variable is declared InspectionQMSInput!, so the server requires it, which matches the
     * non-null constructor parameter.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation InsertInspection(\$inspection: InspectionQMSInput!) {\n"
        + "  createInspection(inspection: \$inspection) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertInspection"
    }
  }
}
