/*
 * Describes the variable-free CausesDictionary GraphQL query for Apollo, which fetches four lookup
 * lists in one call: measures and verification actions carry only a name, and immediate and root
 * causes carry id, type, number and name. The parse overloads feed SimpleOperationResponseParser,
 * whose responseFieldMapper builds Data through its companion invoke, which in turn builds each
 * entry through that entry class's invoke. Unlike AuditorsQuery, every list and every entry is
 * required, so a null anywhere fails parsing. mapNonConformityDictionaries hands this Data on
 * whole rather than a single list.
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

/**
 * Data is both the raw and the wrapped result type, so wrapData passes it through unchanged.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class CausesDictionaryQuery : Query<CausesDictionaryQuery.Data, CausesDictionaryQuery.Data, Operation.Variables> {
  /**
   * Reports the fixed OPERATION_ID from the companion.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * No arguments are sent; the query has no parameters.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Apollo calls this mapper while parsing. It delegates to Data's companion invoke, the same path
   * as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here, either after copying a ByteString into an okio Buffer or
   * after filling in ScalarTypeAdapters.DEFAULT.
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
   * Both short composeRequestBody overloads include the full query document and leave automatic
   * persisted queries off; they differ only in which scalar adapters they use.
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
   * Only this overload lets the caller turn on persisted queries or leave out the query document.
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
   * All four lists are non-null with non-null entries, the shape that invoke enforces.
   */
  data class Data(
    val measures: List<Measure>,
    val immediate_cause: List<Immediate_cause>,
    val root_cause: List<Root_cause>,
    val verification_action: List<Verification_action>
  ) : Operation.Data {
    // Writes the lists back at indices 0 to 3, the same order as RESPONSE_FIELDS and invoke.
    // Reordering one without the others would attach lists to the wrong field names.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.measures) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      // Entries are non-null here, so each entry's marshaller is called directly, without a null
      // check.
      writer.writeList(RESPONSE_FIELDS[1], this@Data.immediate_cause) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[2], this@Data.root_cause) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[3], this@Data.verification_action) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Each field is declared non-optional, and its position in this array is how invoke and
       * marshaller address it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("measures", "measures", null, false, null),
          ResponseField.forList("immediate_cause", "immediate_cause", null, false, null),
          ResponseField.forList("root_cause", "root_cause", null, false, null),
          ResponseField.forList("verification_action", "verification_action", null, false, null)
          )

      /**
       * Same mapping as responseFieldMapper, offered for callers that need a Data mapper without
       * an operation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // readList returns a list with nullable entries. The !! on the list and on each entry
        // turns any null from the server into a NullPointerException here.
        val measures = reader.readList<Measure>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Measure> { reader ->
            Measure(reader)
          }
        }!!.map { it!! }
        val immediate_cause = reader.readList<Immediate_cause>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Immediate_cause> { reader ->
            Immediate_cause(reader)
          }
        }!!.map { it!! }
        val root_cause = reader.readList<Root_cause>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Root_cause> { reader ->
            Root_cause(reader)
          }
        }!!.map { it!! }
        // The lists are read in turn, so a failure in any of them stops the parse before Data is
        // built, and no partly filled Data is returned.
        val verification_action = reader.readList<Verification_action>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Verification_action> { reader ->
            Verification_action(reader)
          }
        }!!.map { it!! }
        // Constructor arguments follow the field order of the query.
        return Data(measures, immediate_cause, root_cause, verification_action)
      }
    }
  }

  /**
   * Carries only a name, with no id field.
   */
  data class Measure(
    val __typename: String = "measures",
    val name: String
  ) {
    /**
     * Writes __typename then name, at indices 0 and 1 of this class's own RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Measure.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Measure.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Measure> = object : ResponseFieldMapper<Measure> {
        override fun map(responseReader: ResponseReader) = Measure(responseReader)
      }

      /**
       * Both fields are required; a null from the server throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Measure {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Measure(__typename, name)
      }
    }
  }

  /**
   * Four required strings beside __typename. number is typed as a string, so its values are kept
   * exactly as sent.
   */
  data class Immediate_cause(
    val __typename: String = "immediate_cause",
    val id: String,
    val type: String,
    val number: String,
    val name: String
  ) {
    /**
     * Writes fields in the order of RESPONSE_FIELDS: __typename, id, type, number, name.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Immediate_cause.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Immediate_cause.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Immediate_cause.type)
      writer.writeString(RESPONSE_FIELDS[3], this@Immediate_cause.number)
      writer.writeString(RESPONSE_FIELDS[4], this@Immediate_cause.name)
    }

    companion object {
      /**
       * Each nested type has its own RESPONSE_FIELDS, so indices restart at 0 for each class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("number", "number", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Immediate_cause> = object : ResponseFieldMapper<Immediate_cause> {
        override fun map(responseReader: ResponseReader) = Immediate_cause(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Immediate_cause {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val type = reader.readString(RESPONSE_FIELDS[2])!!
        val number = reader.readString(RESPONSE_FIELDS[3])!!
        val name = reader.readString(RESPONSE_FIELDS[4])!!
        // __typename comes from the reply, so the default immediate_cause applies only to
        // instances built in code.
        return Immediate_cause(__typename, id, type, number, name)
      }
    }
  }

  /**
   * A separate class from Immediate_cause despite identical fields, so entries of the two lists
   * have different types in Data.
   */
  data class Root_cause(
    val __typename: String = "root_cause",
    val id: String,
    val type: String,
    val number: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Root_cause.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Root_cause.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Root_cause.type)
      writer.writeString(RESPONSE_FIELDS[3], this@Root_cause.number)
      writer.writeString(RESPONSE_FIELDS[4], this@Root_cause.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("number", "number", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Root_cause> = object : ResponseFieldMapper<Root_cause> {
        override fun map(responseReader: ResponseReader) = Root_cause(responseReader)
      }

      /**
       * Reads every field with !!; a reply lacking any of them throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Root_cause {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val type = reader.readString(RESPONSE_FIELDS[2])!!
        val number = reader.readString(RESPONSE_FIELDS[3])!!
        val name = reader.readString(RESPONSE_FIELDS[4])!!
        return Root_cause(__typename, id, type, number, name)
      }
    }
  }

  /**
   * Like Measure, holds only a name.
   */
  data class Verification_action(
    val __typename: String = "verification_action",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Verification_action.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Verification_action.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Verification_action> = object : ResponseFieldMapper<Verification_action> {
        override fun map(responseReader: ResponseReader) = Verification_action(responseReader)
      }

      /**
       * Reads both fields as required, in index order.
       */
      operator fun invoke(reader: ResponseReader): Verification_action {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Verification_action(__typename, name)
      }
    }
  }

  companion object {
    /**
     * The value operationId() reports for this operation.
     */
    const val OPERATION_ID: String =
        "efc5ac49059d3b9d563d6beb12b1906edd5ef900c195c63108a147dc40b1162c"

    /**
     * Minified once when the companion is initialised. The four root fields here must match the
     * four entries of Data's RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query CausesDictionary {\n"
        + "  measures {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  immediate_cause {\n"
        + "    __typename\n"
        + "    id\n"
        + "    type\n"
        + "    number\n"
        + "    name\n"
        + "  }\n"
        + "  root_cause {\n"
        + "    __typename\n"
        + "    id\n"
        + "    type\n"
        + "    number\n"
        + "    name\n"
        + "  }\n"
        + "  verification_action {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must agree with the name after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CausesDictionary"
    }
  }
}
