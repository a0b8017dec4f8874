/*
 * Describes the DefectDictionary GraphQL query, which fetches four lookup lists in one request:
 * psc_codes, qhse_code, department and evidence_required. It takes no variables. A response flows
 * from any parse overload through SimpleOperationResponseParser into Data.invoke, which reads the
 * four lists in order and builds each element with the matching nested class's invoke. Unlike a
 * nullable result, every list and every element here is required. A null anywhere in the response
 * throws during parsing, so callers get either a complete dictionary or an exception. Each class's
 * marshaller writes its fields back in the same order as its RESPONSE_FIELDS array.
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
class DefectDictionaryQuery : Query<DefectDictionaryQuery.Data, DefectDictionaryQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * No variables are declared in the query document, so the shared empty set is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * This is the mapper the response parser calls; it builds Data directly from the top-level
   * reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * The raw and wrapped data types are the same, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here, with ScalarTypeAdapters.DEFAULT filled in when the
   * caller gives none.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one below fix autoPersistQueries to false and
   * withQueryDocument to true, so the full query text is always sent; the three-argument overload
   * passes the caller's choices through.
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
   * All four lists are non-null, and so are their elements, because invoke unwraps both with !!
   * before building this object.
   */
  data class Data(
    val psc_codes: List<Psc_code>,
    val qhse_code: List<Qhse_code>,
    val department: List<Department>,
    val evidence_required: List<Evidence_required>
  ) : Operation.Data {
    // Writes each list under its response field in the same order as RESPONSE_FIELDS. The
    // value?.forEach guards only the lambda's nullable parameter; the lists themselves are never
    // null here.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.psc_codes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[1], this@Data.qhse_code) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[2], this@Data.department) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[3], this@Data.evidence_required) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * The false argument marks each list as required, which agrees with the !! checks in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("psc_codes", "psc_codes", null, false, null),
          ResponseField.forList("qhse_code", "qhse_code", null, false, null),
          ResponseField.forList("department", "department", null, false, null),
          ResponseField.forList("evidence_required", "evidence_required", null, false, null)
          )

      /**
       * Builds Data the same way as the query's own responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      /**
       * Reads the four lists in RESPONSE_FIELDS order; if any one of them fails, the whole Data is
       * never built.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // The first !! rejects a missing psc_codes list and map { it!! } rejects null elements.
        // For example, a response list of one valid object followed by null yields a two-entry
        // list whose second entry is null, and the map throws on it. The map also copies the
        // result into a List with non-null element type.
        val psc_codes = reader.readList<Psc_code>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Psc_code> { reader ->
            Psc_code(reader)
          }
        }!!.map { it!! }
        val qhse_code = reader.readList<Qhse_code>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Qhse_code> { reader ->
            Qhse_code(reader)
          }
        }!!.map { it!! }
        val department = reader.readList<Department>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Department> { reader ->
            Department(reader)
          }
        }!!.map { it!! }
        val evidence_required = reader.readList<Evidence_required>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Evidence_required> { reader ->
            Evidence_required(reader)
          }
        }!!.map { it!! }
        // Reached only when all four lists and every element in them were non-null.
        return Data(psc_codes, qhse_code, department, evidence_required)
      }
    }
  }

  /**
   * One PSC code entry. All fields are required, and order_as_pdf is read as an Int rather than a
   * String.
   */
  data class Psc_code(
    val __typename: String = "psc_codes",
    val code: String,
    val type: String,
    val description: String,
    val category: String,
    val order_as_pdf: Int
  ) {
    /**
     * Writes six fields at indices 0 to 5, ending with order_as_pdf written through writeInt to
     * match its forInt declaration.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Psc_code.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Psc_code.code)
      writer.writeString(RESPONSE_FIELDS[2], this@Psc_code.type)
      writer.writeString(RESPONSE_FIELDS[3], this@Psc_code.description)
      writer.writeString(RESPONSE_FIELDS[4], this@Psc_code.category)
      writer.writeInt(RESPONSE_FIELDS[5], this@Psc_code.order_as_pdf)
    }

    companion object {
      /**
       * Indices here are shared with invoke and marshaller; inserting a field means shifting every
       * later index in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("category", "category", null, false, null),
          ResponseField.forInt("order_as_pdf", "order_as_pdf", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Psc_code> = object : ResponseFieldMapper<Psc_code> {
        override fun map(responseReader: ResponseReader) = Psc_code(responseReader)
      }

      /**
       * Each read is forced with !!, so a null in any of the six fields throws and fails the whole
       * query parse.
       */
      operator fun invoke(reader: ResponseReader): Psc_code {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val code = reader.readString(RESPONSE_FIELDS[1])!!
        val type = reader.readString(RESPONSE_FIELDS[2])!!
        val description = reader.readString(RESPONSE_FIELDS[3])!!
        val category = reader.readString(RESPONSE_FIELDS[4])!!
        // readInt returns a nullable Int; !! unwraps it to the non-null order_as_pdf.
        val order_as_pdf = reader.readInt(RESPONSE_FIELDS[5])!!
        return Psc_code(__typename, code, type, description, category, order_as_pdf)
      }
    }
  }

  /**
   * A QHSE code entry with three required string fields.
   */
  data class Qhse_code(
    val __typename: String = "qhse_code",
    val code: String,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Qhse_code.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Qhse_code.code)
      writer.writeString(RESPONSE_FIELDS[2], this@Qhse_code.description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("description", "description", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Qhse_code> = object : ResponseFieldMapper<Qhse_code> {
        override fun map(responseReader: ResponseReader) = Qhse_code(responseReader)
      }

      /**
       * All three reads are forced with !!, so a null code or description aborts the parse.
       */
      operator fun invoke(reader: ResponseReader): Qhse_code {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val code = reader.readString(RESPONSE_FIELDS[1])!!
        val description = reader.readString(RESPONSE_FIELDS[2])!!
        return Qhse_code(__typename, code, description)
      }
    }
  }

  /**
   * A department entry carrying only a required name besides its type name.
   */
  data class Department(
    val __typename: String = "department",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Department.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Department.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Department> = object : ResponseFieldMapper<Department> {
        override fun map(responseReader: ResponseReader) = Department(responseReader)
      }

      /**
       * Reads __typename first and then name; a null in either throws.
       */
      operator fun invoke(reader: ResponseReader): Department {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Department(__typename, name)
      }
    }
  }

  /**
   * An evidence-required entry with the same shape as Department but its own default __typename.
   */
  data class Evidence_required(
    val __typename: String = "evidence_required",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Evidence_required.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Evidence_required.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Evidence_required> = object : ResponseFieldMapper<Evidence_required> {
        override fun map(responseReader: ResponseReader) = Evidence_required(responseReader)
      }

      /**
       * Both strings are required; a null in either throws a NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): Evidence_required {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Evidence_required(__typename, name)
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance.
     */
    const val OPERATION_ID: String =
        "737a4829cb490628b63f01b1f29f59f1feaf2f0400cd3ee815618857d2b19723"

    /**
     * Minified once when the companion is initialized. Each selection set here must list the same
     * field names as the matching class's RESPONSE_FIELDS, since the reader looks values up by
     * those names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query DefectDictionary {\n"
        + "  psc_codes {\n"
        + "    __typename\n"
        + "    code\n"
        + "    type\n"
        + "    description\n"
        + "    category\n"
        + "    order_as_pdf\n"
        + "  }\n"
        + "  qhse_code {\n"
        + "    __typename\n"
        + "    code\n"
        + "    description\n"
        + "  }\n"
        + "  department {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  evidence_required {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "}"
    )

    /**
     * Returns DefectDictionary, matching the name in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DefectDictionary"
    }
  }
}
