/*
 * Describes a GraphQL mutation that calls deleteInspection with one string id and reads back the
 * deleted record's __typename and id. The constructor id feeds the variables object, and
 * composeRequestBody serializes those variables along with the query document into a request body.
 * On the way back, every parse overload ends in SimpleOperationResponseParser, which hands a
 * ResponseReader to responseFieldMapper, building Data and then the nested DeleteInspection. The
 * only shared state is the per-instance variables object and the companion constants.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class DeprecatedDeleteInspectionMutation(
  val id: String
) : Mutation<DeprecatedDeleteInspectionMutation.Data, DeprecatedDeleteInspectionMutation.Data, Operation.Variables> {
    /**
     * Transient keeps this field out of Java serialization; both methods below read id from the
     * enclosing instance, so they always agree.
     */
    @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map with the single key "id" is built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("id", id)
      }

    // Writes under the name "id" so the value binds to $id in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@DeprecatedDeleteInspectionMutation.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Each map call reads one Data from the reader; Data.invoke does the field work.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is also the wrapped type, so the input is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a new Buffer so the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, which fits since this operation reads and writes only
   * strings.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never asks for a persisted query.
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
   * The caller picks these flags; if withQueryDocument is false, the body carries no query text.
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

  data class Data(
    val deleteInspection: DeleteInspection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], deleteInspection?.marshaller()) }

    companion object {
      /**
       * The field is nullable (true), and its argument map points at the variable "id", not at a
       * literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("deleteInspection", "deleteInspection",
          mapOf<String, Any?>("id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
          "id")), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun  invoke(reader: ResponseReader): Data {
        // readObject gives null when the server returns null for deleteInspection, which yields
        // Data(null).
        val deleteInspection = reader.readObject<DeleteInspection>(RESPONSE_FIELDS[0]) { reader ->
          DeleteInspection(reader)
        }
        return Data(deleteInspection)
      }
    }
  }

  data class DeleteInspection(
    val __typename: String = "DeleteInspectionOutput",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      /**
       * Both fields are declared non-null (false), and invoke depends on that.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<DeleteInspection> = object : ResponseFieldMapper<DeleteInspection> {
        override fun map(responseReader: ResponseReader) = DeleteInspection(responseReader)
      }

      operator fun  invoke(reader: ResponseReader): DeleteInspection {
        // The !! throws a NullPointerException if the response leaves out either field, so the
        // parse fails instead of returning a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return DeleteInspection(__typename, id)
      }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "5d0359e838f2935f720143d6322f1b79aedcd3f176b493109a99e65c81cc3ab0"

    /**
     * Minified once, when the class loads, so each request reuses the same compact text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation DeprecatedDeleteInspection(\$id: String!) {\n"
        + "  deleteInspection(id: \$id) {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}"
    )

    /**
     * The name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeprecatedDeleteInspection"
    }
  }
}
