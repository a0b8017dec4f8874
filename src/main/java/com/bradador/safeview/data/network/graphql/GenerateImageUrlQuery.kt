/*
 * Builds one GraphQL request that asks the server for an image's URL by image id, and decodes the
 * reply. The data class holds the single imageId argument. Its variables object exposes that id
 * both as a raw map and as a JSON writer, and the composeRequestBody overloads join those
 * variables with the minified QUERY_DOCUMENT to form the request body. Replies go through parse,
 * which passes this operation to SimpleOperationResponseParser so that responseFieldMapper can
 * build Data. Data then reads the nullable GetImageUrl object and its optional originalUrl.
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
 * Equality and hashing of this data class depend only on imageId, because variables is declared in
 * the body and not in the constructor, so two queries for the same id compare equal.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GenerateImageUrlQuery(
  val imageId: String
) : Query<GenerateImageUrlQuery.Data, GenerateImageUrlQuery.Data, Operation.Variables> {
  /**
   * Marked transient so that Java serialization skips it. Both valueMap and marshaller read
   * imageId through the outer instance each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("imageId", this@GenerateImageUrlQuery.imageId)
    }

    // Writes imageId as a plain string, which matches the String! type declared for $imageId in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("imageId", this@GenerateImageUrlQuery.imageId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * A new mapper is created on each call, and it does nothing beyond Data.invoke, which
   * Data.Mapper() also uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is both the response type and the wrapped type, so wrapping returns the same instance,
   * and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All the other parse overloads end here. A ByteString is first wrapped in an okio Buffer, and
   * calls that give no adapters use ScalarTypeAdapters.DEFAULT.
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
   * This overload and the no-argument one always send the full query document and never request
   * persisted queries; only the three-argument form lets the caller change either flag.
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
   * Passes the caller's autoPersistQueries, withQueryDocument and adapters through unchanged.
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
    val getImageUrl: GetImageUrl?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getImageUrl?.marshaller())
    }

    companion object {
      /**
       * Holds a single entry whose argument is bound to the operation variable imageId, so the
       * getImageUrl(imageId: $imageId) argument is resolved from variables(). The true flag marks
       * the object as optional, which matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("getImageUrl", "getImageUrl", mapOf<String, Any?>(
            "imageId" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "imageId")), true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // If the response holds null for getImageUrl, Data.getImageUrl is left null and mapping
        // does not fail.
        val getImageUrl = reader.readObject<GetImageUrl>(RESPONSE_FIELDS[0]) { reader ->
          GetImageUrl(reader)
        }
        return Data(getImageUrl)
      }
    }
  }

  data class GetImageUrl(
    val __typename: String = "ImageUrl",
    val originalUrl: String?
  ) {
    /**
     * Writes __typename and then originalUrl, in RESPONSE_FIELDS order; a null originalUrl is
     * written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], originalUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("originalUrl", "originalUrl", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<GetImageUrl> = object : ResponseFieldMapper<GetImageUrl> {
        override fun map(responseReader: ResponseReader) = GetImageUrl(responseReader)
      }

      /**
       * __typename is required, and the non-null assertion throws NullPointerException if the
       * response leaves it out; originalUrl may be null. The constructor default "ImageUrl" is
       * used only when the class is built directly, because this path always passes the value from
       * the response.
       */
      operator fun invoke(reader: ResponseReader): GetImageUrl {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val originalUrl = reader.readString(RESPONSE_FIELDS[1])
        return GetImageUrl(__typename, originalUrl)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7f2c64d402c725a2b9e98d58cc566b65a72c1f74cdc4fbb4fe4414cc35c9fba5"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GenerateImageUrl(\$imageId: String!) {\n"
        + "  getImageUrl(imageId: \$imageId) {\n"
        + "    __typename\n"
        + "    originalUrl\n"
        + "  }\n"
        + "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GenerateImageUrl"
    }
  }
}
