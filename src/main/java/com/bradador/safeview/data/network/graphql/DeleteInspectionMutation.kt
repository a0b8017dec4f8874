/*
 * Describes the DeleteInspection GraphQL mutation, which sends one string id and reads back the id
 * from the deleteAuditInspection result. The id held by the instance feeds two paths: valueMap and
 * the input marshaller put it into the request variables, and the ResponseField arguments for
 * deleteAuditInspection refer to that same variable by name. Responses pass from any parse
 * overload through SimpleOperationResponseParser into Data.invoke and then
 * DeleteAuditInspection.invoke. The result object may be null, but when it is present, both of its
 * fields are required.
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

/**
 * As a data class, equals and hashCode use only id; the variables object declared in the body is
 * not part of them.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class DeleteInspectionMutation(
  val id: String
) : Mutation<DeleteInspectionMutation.Data, DeleteInspectionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call with the single entry id, using the key that the query
    // document declares as $id.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("id", this@DeleteInspectionMutation.id)
    }

    // Writes id as a string variable under the same key as valueMap, so both views of the
    // variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@DeleteInspectionMutation.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the one variables object created with this instance.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * All parse overloads end here, with ScalarTypeAdapters.DEFAULT when the caller gives no
   * adapters.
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
   * Always sends the query document with automatic persisted queries off. Only the three-argument
   * overload below lets the caller change either setting.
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
   * deleteAuditInspection is nullable because its response field is declared optional, so a null
   * result from the server parses without error.
   */
  data class Data(
    val deleteAuditInspection: DeleteAuditInspection?
  ) : Operation.Data {
    // Passes null to writeObject when there is no result, because the safe call skips
    // marshaller().
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteAuditInspection?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's id argument to the variable named id, and the true
       * argument marks the field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("deleteAuditInspection", "deleteAuditInspection", mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "id")), true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * readObject returns null for a null field, so Data can carry no result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val deleteAuditInspection = reader.readObject<DeleteAuditInspection>(RESPONSE_FIELDS[0]) { reader ->
          DeleteAuditInspection(reader)
        }
        return Data(deleteAuditInspection)
      }
    }
  }

  /**
   * The __typename default is used only when built by hand; a parsed instance takes the value from
   * the response.
   */
  data class DeleteAuditInspection(
    val __typename: String = "DeleteAuditInspectionOutput",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<DeleteAuditInspection> = object : ResponseFieldMapper<DeleteAuditInspection> {
        override fun map(responseReader: ResponseReader) = DeleteAuditInspection(responseReader)
      }

      /**
       * Both reads use !!, so a present result with a null __typename or id throws during parsing.
       */
      operator fun invoke(reader: ResponseReader): DeleteAuditInspection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return DeleteAuditInspection(__typename, id)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2cd01419a422d8bed0bab74c5e2a257ff4dec5d3865924a98e2fbb47d6d970eb"

    /**
     * Minified once when the companion is initialized. The $id variable and the
     * deleteAuditInspection selection must stay in step with the variables object and
     * RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation DeleteInspection(\$id: String!) {\n"
        + "  deleteAuditInspection(id: \$id) {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}"
    )

    /**
     * Returns DeleteInspection, matching the name in the mutation document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteInspection"
    }
  }
}
