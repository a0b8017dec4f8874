/*
 * Fetches a single inspection by uuid and maps the nested response into immutable Kotlin data
 * classes. The tree holds the inspection's template and its metadata, its forms, each form's
 * sections, each section's optional non-conformity and its tasks, and, at inspection level, flat
 * lists of defects and non-conformities. inspectionId is sent as a UUID custom scalar, and
 * composeRequestBody joins it with QUERY_DOCUMENT. Replies are parsed from the top down:
 * Data.invoke reads inspections_by_pk, each level reads its children through their companion
 * invoke, and each type's reader and marshaller share the index order of its RESPONSE_FIELDS.
 * Classes with a numeric suffix mirror a selection found at another place in the query.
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
import com.bradador.safeview.data.network.graphql.type.Defect_category_enum_enum
import com.bradador.safeview.data.network.graphql.type.Task_result_types_enum
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality covers only inspectionId, because variables lives in the class body. Two queries for
 * the same inspection therefore compare equal and hash alike.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetInspectionQuery(
  val inspectionId: String
) : Query<GetInspectionQuery.Data, GetInspectionQuery.Data, Operation.Variables> {
  /**
   * Transient so that Java serialization skips it. valueMap hands out the raw id string, while
   * marshaller is what writes the variables JSON of the request.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("inspectionId", this@GetInspectionQuery.inspectionId)
    }

    // Written through the UUID custom scalar and not through writeString, so the adapter that the
    // composing ScalarTypeAdapters holds for CustomType.UUID encodes it. The query declares
    // $inspectionId as uuid!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("inspectionId", CustomType.UUID, this@GetInspectionQuery.inspectionId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Each call creates a new mapper. Both it and Data.Mapper() end in Data.invoke, so parsing
   * applies the same null rules whichever entry point the client uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * The result type and the wrapped data type are both Data, so the value passes through
   * unchanged, and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All parse overloads end here. ByteString input is first wrapped in an okio Buffer, and
   * overloads that give no adapters use ScalarTypeAdapters.DEFAULT, whose adapters then decode the
   * UUID, JSONB, DATE, TIMESTAMP, TIMESTAMPTZ and FLOAT8 fields read below.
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
   * Without explicit flags, the body always carries the full document and never asks for
   * persisted-query handling.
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
   * Only this overload passes on caller-chosen autoPersistQueries and withQueryDocument flags; the
   * other two fix them to false and true.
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
   * The root of the response. inspections_by_pk is null whenever the response holds null for that
   * field, so code that reads Data must handle a missing inspection before reaching the nested
   * tree.
   */
  data class Data(
    val inspections_by_pk: Inspections_by_pk?
  ) : Operation.Data {
    // Writes the nested inspection through its own marshaller under the single RESPONSE_FIELDS
    // entry, or writes null when inspections_by_pk is null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.inspections_by_pk?.marshaller())
    }

    companion object {
      /**
       * A single optional object field. Its argument id is bound to the variable named
       * inspectionId, mirroring inspections_by_pk(id: $inspectionId). Because the argument name
       * and the variable name differ, renaming the variable means changing this map, the variables
       * object and QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("inspections_by_pk", "inspections_by_pk", mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "inspectionId")), true, null)
          )

      /**
       * Builds Data through the same invoke as responseFieldMapper(), so both entry points behave
       * the same way.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // No assertion follows this read, so a null inspection yields Data(null). All the non-null
        // rules apply inside Inspections_by_pk.invoke.
        val inspections_by_pk = reader.readObject<Inspections_by_pk>(RESPONSE_FIELDS[0]) { reader ->
          Inspections_by_pk(reader)
        }
        return Data(inspections_by_pk)
      }
    }
  }

  /**
   * The inspection itself. inspection_template and the three lists are required, so a response
   * that lacks any of them fails during mapping and never yields a partial object.
   */
  data class Inspections_by_pk(
    val __typename: String = "inspections",
    val id: String,
    val inspection_template: Inspection_template,
    val forms: List<Form>,
    val defects: List<Defect1>,
    val non_conformities: List<Non_conformity1>
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, and each list element through its own
     * marshaller, so the whole nested tree is written by recursion. The value?.forEach guard
     * matters only for null lists, which these non-null properties never hold.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspections_by_pk.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspections_by_pk.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@Inspections_by_pk.inspection_template.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@Inspections_by_pk.forms) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[4], this@Inspections_by_pk.defects) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeList(RESPONSE_FIELDS[5], this@Inspections_by_pk.non_conformities) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * invoke and marshaller below share this index order, so inserting a field means shifting
       * every later index in both. The id entry must stay a custom-type field, because both sides
       * cast it to CustomTypeField.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forObject("inspection_template", "inspection_template", null, false, null),
          ResponseField.forList("forms", "forms", null, false, null),
          ResponseField.forList("defects", "defects", null, false, null),
          ResponseField.forList("non_conformities", "non_conformities", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspections_by_pk> = object : ResponseFieldMapper<Inspections_by_pk> {
        override fun map(responseReader: ResponseReader) = Inspections_by_pk(responseReader)
      }

      /**
       * Reads the fields in the same index order as RESPONSE_FIELDS and asserts each required
       * value. The first null among them stops mapping with NullPointerException, so no partially
       * filled Inspections_by_pk is ever returned.
       */
      operator fun invoke(reader: ResponseReader): Inspections_by_pk {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The UUID id is read with type String, so the adapter in use for UUID must produce a
        // String; any other runtime type ends in a ClassCastException.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val inspection_template = reader.readObject<Inspection_template>(RESPONSE_FIELDS[2]) { reader ->
          Inspection_template(reader)
        }!!
        // readList collects each item that readObject builds. The list assertion throws if forms
        // is null, and map { it!! } throws on any null item: for example, [form, null] fails on
        // the second item, while [] maps to an empty list.
        val forms = reader.readList<Form>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Form> { reader ->
            Form(reader)
          }
        }!!.map { it!! }
        // defects and non_conformities follow the same rules as forms: a null list or a null item
        // throws, and an empty array maps to an empty list.
        val defects = reader.readList<Defect1>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Defect1> { reader ->
            Defect1(reader)
          }
        }!!.map { it!! }
        val non_conformities = reader.readList<Non_conformity1>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Non_conformity1> { reader ->
            Non_conformity1(reader)
          }
        }!!.map { it!! }
        return Inspections_by_pk(__typename, id, inspection_template, forms, defects, non_conformities)
      }
    }
  }

  /**
   * The template that the inspection refers to. Every field is required, so a null name, code or
   * inspection_type throws NullPointerException during mapping.
   */
  data class Inspection_template(
    val __typename: String = "inspection_templates",
    val id: String,
    val name: String,
    val code: String,
    val inspection_type: String,
    val inspection_templates_meta: List<Inspection_templates_metum>
  ) {
    /**
     * name, code and inspection_type go out as plain strings, id goes through the UUID custom
     * field, and the metadata list is written item by item with each element's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection_template.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection_template.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Inspection_template.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Inspection_template.code)
      writer.writeString(RESPONSE_FIELDS[4], this@Inspection_template.inspection_type)
      writer.writeList(RESPONSE_FIELDS[5], this@Inspection_template.inspection_templates_meta) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Six entries: __typename, the UUID id, three required strings and the required metadata
       * list. Any change to their order must be mirrored in marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("inspection_type", "inspection_type", null, false, null),
          ResponseField.forList("inspection_templates_meta", "inspection_templates_meta", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection_template> = object : ResponseFieldMapper<Inspection_template> {
        override fun map(responseReader: ResponseReader) = Inspection_template(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Inspection_template {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val code = reader.readString(RESPONSE_FIELDS[3])!!
        val inspection_type = reader.readString(RESPONSE_FIELDS[4])!!
        // The metadata list follows the same rules as the other required lists: a null list or a
        // null item throws, and [] gives an empty list.
        val inspection_templates_meta = reader.readList<Inspection_templates_metum>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Inspection_templates_metum> { reader ->
            Inspection_templates_metum(reader)
          }
        }!!.map { it!! }
        return Inspection_template(__typename, id, name, code, inspection_type, inspection_templates_meta)
      }
    }
  }

  /**
   * One metadata row of a template. forms is a JSONB value held as a String, and formId and
   * orderId are its only optional fields.
   */
  data class Inspection_templates_metum(
    val __typename: String = "inspection_templates_meta",
    val id: String,
    val forms: String,
    val typeIdV2: String,
    val name: String,
    val formId: String?,
    val orderId: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Inspection_templates_metum.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inspection_templates_metum.id)
      // forms goes out through writeCustom with its JSONB field and not as a plain string, so the
      // JSONB adapter of the writer encodes it.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Inspection_templates_metum.forms)
      writer.writeString(RESPONSE_FIELDS[3], this@Inspection_templates_metum.typeIdV2)
      writer.writeString(RESPONSE_FIELDS[4], this@Inspection_templates_metum.name)
      writer.writeString(RESPONSE_FIELDS[5], this@Inspection_templates_metum.formId)
      writer.writeInt(RESPONSE_FIELDS[6], this@Inspection_templates_metum.orderId)
    }

    companion object {
      /**
       * The JSONB forms entry sits at index 2, between the UUID id and the plain strings. Only
       * formId at 5 and orderId at 6 carry the optional flag.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("forms", "forms", null, false, CustomType.JSONB, null),
          ResponseField.forString("typeIdV2", "typeIdV2", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("formId", "formId", null, true, null),
          ResponseField.forInt("orderId", "orderId", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Inspection_templates_metum> = object : ResponseFieldMapper<Inspection_templates_metum> {
        override fun map(responseReader: ResponseReader) = Inspection_templates_metum(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Inspection_templates_metum {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // JSONB is read with type String, so the adapter in use for JSONB must produce a String.
        // The content is not parsed any further here.
        val forms = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val typeIdV2 = reader.readString(RESPONSE_FIELDS[3])!!
        val name = reader.readString(RESPONSE_FIELDS[4])!!
        val formId = reader.readString(RESPONSE_FIELDS[5])
        // orderId is kept as Int? without assertion, so a missing value stays null and does not
        // default to 0.
        val orderId = reader.readInt(RESPONSE_FIELDS[6])
        return Inspection_templates_metum(__typename, id, forms, typeIdV2, name, formId, orderId)
      }
    }
  }

  /**
   * A form belonging to the inspection. order_id is a required Int, and displayable_form_id is the
   * only optional field; both ids are UUIDs held as Strings.
   */
  data class Form(
    val __typename: String = "forms",
    val id: String,
    val form_template_id: String,
    val name: String,
    val displayable_form_id: String?,
    val type: String,
    val order_id: Int,
    val sections: List<Section>
  ) {
    /**
     * Writes the two UUID fields through writeCustom, the remaining scalars directly, and then
     * each section through its own marshaller, all in index order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Form.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Form.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Form.form_template_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Form.name)
      writer.writeString(RESPONSE_FIELDS[4], this@Form.displayable_form_id)
      writer.writeString(RESPONSE_FIELDS[5], this@Form.type)
      writer.writeInt(RESPONSE_FIELDS[6], this@Form.order_id)
      writer.writeList(RESPONSE_FIELDS[7], this@Form.sections) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Eight entries. form_template_id at index 2 is a second UUID custom field, so the reader
       * and the writer both cast it to CustomTypeField, just as they do for id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("form_template_id", "form_template_id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("displayable_form_id", "displayable_form_id", null, true, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forInt("order_id", "order_id", null, false, null),
          ResponseField.forList("sections", "sections", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Form> = object : ResponseFieldMapper<Form> {
        override fun map(responseReader: ResponseReader) = Form(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Form {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val form_template_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val displayable_form_id = reader.readString(RESPONSE_FIELDS[4])
        val type = reader.readString(RESPONSE_FIELDS[5])!!
        // readInt returns Int?, so the assertion turns a missing order_id into
        // NullPointerException before the value is stored as a plain Int.
        val order_id = reader.readInt(RESPONSE_FIELDS[6])!!
        // sections must be present and hold no null items; an empty array gives a form with no
        // sections.
        val sections = reader.readList<Section>(RESPONSE_FIELDS[7]) { reader ->
          reader.readObject<Section> { reader ->
            Section(reader)
          }
        }!!.map { it!! }
        return Form(__typename, id, form_template_id, name, displayable_form_id, type, order_id, sections)
      }
    }
  }

  /**
   * A section of a form that carries its tasks and at most one non-conformity. id, form_id and
   * section_template_id are all UUIDs read as Strings.
   */
  data class Section(
    val __typename: String = "sections",
    val id: String,
    val form_id: String,
    val section_template_id: String,
    val name: String,
    val type_id: String,
    val order_id: Int,
    val non_conformity: Non_conformity?,
    val tasks: List<Task>
  ) {
    /**
     * The section is written in index order. The optional non_conformity sits between order_id and
     * the tasks list, and the tasks list is written through each Task's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Section.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Section.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Section.form_id)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Section.section_template_id)
      writer.writeString(RESPONSE_FIELDS[4], this@Section.name)
      writer.writeString(RESPONSE_FIELDS[5], this@Section.type_id)
      writer.writeInt(RESPONSE_FIELDS[6], this@Section.order_id)
      // When non_conformity is null, the safe call passes null to writeObject in place of a
      // marshaller.
      writer.writeObject(RESPONSE_FIELDS[7], this@Section.non_conformity?.marshaller())
      writer.writeList(RESPONSE_FIELDS[8], this@Section.tasks) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Index 7, non_conformity, is the only entry flagged optional. Indices 1 to 3 are UUID
       * custom types, and index 8 is the required tasks list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("form_id", "form_id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("section_template_id", "section_template_id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("type_id", "type_id", null, false, null),
          ResponseField.forInt("order_id", "order_id", null, false, null),
          ResponseField.forObject("non_conformity", "non_conformity", null, true, null),
          ResponseField.forList("tasks", "tasks", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Section> = object : ResponseFieldMapper<Section> {
        override fun map(responseReader: ResponseReader) = Section(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Section {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val form_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val section_template_id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[4])!!
        val type_id = reader.readString(RESPONSE_FIELDS[5])!!
        val order_id = reader.readInt(RESPONSE_FIELDS[6])!!
        // No assertion is made here, so a section without a non-conformity maps with
        // non_conformity = null. For example, {"non_conformity": null, "tasks": []} gives
        // Section(non_conformity = null, tasks = emptyList()).
        val non_conformity = reader.readObject<Non_conformity>(RESPONSE_FIELDS[7]) { reader ->
          Non_conformity(reader)
        }
        // Unlike non_conformity, tasks is required: a null list or a null task throws
        // NullPointerException.
        val tasks = reader.readList<Task>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject<Task> { reader ->
            Task(reader)
          }
        }!!.map { it!! }
        return Section(__typename, id, form_id, section_template_id, name, type_id, order_id, non_conformity, tasks)
      }
    }
  }

  /**
   * A non-conformity nested under a section. Its fields match those of Non_conformity1, which is
   * read at inspection level, but the two come from separate selections in QUERY_DOCUMENT, so
   * editing one selection does not change the other class.
   */
  data class Non_conformity(
    val __typename: String = "non_conformity",
    val id: String,
    val inspection_id: String?,
    val section_id: String?,
    val action: String?,
    val due_date: Any?,
    val immediate_cause: String?,
    val immediate_cause_remarks: String?,
    val last_update_date: String,
    val measures_to_prevent: String?,
    val measures_to_prevent_due_date: Any?,
    val measures_to_prevent_remarks: String?,
    val name: String?,
    val remarks: String?,
    val root_cause: String?,
    val root_cause_remarks: String?,
    val non_conformity_images: List<Non_conformity_image>
  ) {
    /**
     * Custom scalars are written back through writeCustom with the scalar type they were read as:
     * UUID for the ids, DATE for both due dates, JSONB for immediate_cause, measures_to_prevent
     * and root_cause, and TIMESTAMP for last_update_date.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Non_conformity.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Non_conformity.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Non_conformity.inspection_id)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Non_conformity.section_id)
      writer.writeString(RESPONSE_FIELDS[4], this@Non_conformity.action)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Non_conformity.due_date)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Non_conformity.immediate_cause)
      writer.writeString(RESPONSE_FIELDS[7], this@Non_conformity.immediate_cause_remarks)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Non_conformity.last_update_date)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this@Non_conformity.measures_to_prevent)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@Non_conformity.measures_to_prevent_due_date)
      writer.writeString(RESPONSE_FIELDS[11], this@Non_conformity.measures_to_prevent_remarks)
      writer.writeString(RESPONSE_FIELDS[12], this@Non_conformity.name)
      writer.writeString(RESPONSE_FIELDS[13], this@Non_conformity.remarks)
      writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, this@Non_conformity.root_cause)
      writer.writeString(RESPONSE_FIELDS[15], this@Non_conformity.root_cause_remarks)
      writer.writeList(RESPONSE_FIELDS[16], this@Non_conformity.non_conformity_images) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * Apart from __typename, only id, last_update_date and non_conformity_images are required.
       * Every other entry carries the optional flag, which matches the nullable properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("inspection_id", "inspection_id", null, true, CustomType.UUID, null),
          ResponseField.forCustomType("section_id", "section_id", null, true, CustomType.UUID, null),
          ResponseField.forString("action", "action", null, true, null),
          ResponseField.forCustomType("due_date", "due_date", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("immediate_cause", "immediate_cause", null, true, CustomType.JSONB, null),
          ResponseField.forString("immediate_cause_remarks", "immediate_cause_remarks", null, true, null),
          ResponseField.forCustomType("last_update_date", "last_update_date", null, false, CustomType.TIMESTAMP, null),
          ResponseField.forCustomType("measures_to_prevent", "measures_to_prevent", null, true, CustomType.JSONB, null),
          ResponseField.forCustomType("measures_to_prevent_due_date", "measures_to_prevent_due_date", null, true, CustomType.DATE, null),
          ResponseField.forString("measures_to_prevent_remarks", "measures_to_prevent_remarks", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("remarks", "remarks", null, true, null),
          ResponseField.forCustomType("root_cause", "root_cause", null, true, CustomType.JSONB, null),
          ResponseField.forString("root_cause_remarks", "root_cause_remarks", null, true, null),
          ResponseField.forList("non_conformity_images", "non_conformity_images", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Non_conformity> = object : ResponseFieldMapper<Non_conformity> {
        override fun map(responseReader: ResponseReader) = Non_conformity(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Non_conformity {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val inspection_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val section_id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val action = reader.readString(RESPONSE_FIELDS[4])
        // DATE values are typed Any, so their runtime class is whatever the DATE adapter in use
        // produces. Code that reads due_date has to check the type before it casts.
        val due_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val immediate_cause = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        val immediate_cause_remarks = reader.readString(RESPONSE_FIELDS[7])
        // last_update_date is a required TIMESTAMP read as String. A null value throws
        // NullPointerException, while the JSONB fields around it may be null.
        val last_update_date = reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        val measures_to_prevent = reader.readCustomType<String>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
        val measures_to_prevent_due_date = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
        val measures_to_prevent_remarks = reader.readString(RESPONSE_FIELDS[11])
        val name = reader.readString(RESPONSE_FIELDS[12])
        val remarks = reader.readString(RESPONSE_FIELDS[13])
        val root_cause = reader.readCustomType<String>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
        val root_cause_remarks = reader.readString(RESPONSE_FIELDS[15])
        // The image list is required even when the non-conformity has no images; an empty array
        // gives an empty list, and null throws.
        val non_conformity_images = reader.readList<Non_conformity_image>(RESPONSE_FIELDS[16]) { reader ->
          reader.readObject<Non_conformity_image> { reader ->
            Non_conformity_image(reader)
          }
        }!!.map { it!! }
        return Non_conformity(__typename, id, inspection_id, section_id, action, due_date, immediate_cause, immediate_cause_remarks, last_update_date, measures_to_prevent, measures_to_prevent_due_date, measures_to_prevent_remarks, name, remarks, root_cause, root_cause_remarks, non_conformity_images)
      }
    }
  }

  /**
   * An image group of a section's non-conformity. Unlike the category of Defect, category is
   * required here and is mapped to Defect_category_enum_enum.
   */
  data class Non_conformity_image(
    val __typename: String = "non_conformity_images",
    val id: String,
    val non_conformity_id: String,
    val name: String?,
    val category: Defect_category_enum_enum,
    val photo_attachments: List<Photo_attachment>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Non_conformity_image.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Non_conformity_image.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Non_conformity_image.non_conformity_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Non_conformity_image.name)
      // category is written back as its rawValue string through the enum field, so the enum is
      // never sent as a Kotlin name.
      writer.writeString(RESPONSE_FIELDS[4], this@Non_conformity_image.category.rawValue)
      writer.writeList(RESPONSE_FIELDS[5], this@Non_conformity_image.photo_attachments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      /**
       * The category entry at index 4 is an enum field without the optional flag.
       * non_conformity_id at index 2 is a required UUID custom type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("non_conformity_id", "non_conformity_id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forEnum("category", "category", null, false, null),
          ResponseField.forList("photo_attachments", "photo_attachments", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Non_conformity_image> = object : ResponseFieldMapper<Non_conformity_image> {
        override fun map(responseReader: ResponseReader) = Non_conformity_image(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Non_conformity_image {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val non_conformity_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])
        // The category string is asserted non-null before the lookup, so a null category throws
        // NullPointerException. How an unrecognised string maps is left to safeValueOf.
        val category = Defect_category_enum_enum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
        // photo_attachments is required: "photo_attachments": [] gives an empty list, while null
        // or a null item throws.
        val photo_attachments = reader.readList<Photo_attachment>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Photo_attachment> { reader ->
            Photo_attachment(reader)
          }
        }!!.map { it!! }
        return Non_conformity_image(__typename, id, non_conformity_id, name, category, photo_attachments)
      }
    }
  }

  /**
   * A photo attachment of a section's non-conformity image, with required is_uploaded and
   * is_delete flags. Photo_attachment2 holds the same fields at inspection level, while
   * Photo_attachment1, found under tasks, lacks non_conformity_image_id and is_uploaded.
   */
  data class Photo_attachment(
    val __typename: String = "photo_attachment",
    val id: String,
    val non_conformity_image_id: String?,
    val description: String?,
    val is_uploaded: Boolean,
    val is_delete: Boolean
  ) {
    /**
     * non_conformity_image_id goes through writeCustom even when it is null, because its field is
     * the UUID custom type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Photo_attachment.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Photo_attachment.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Photo_attachment.non_conformity_image_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Photo_attachment.description)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Photo_attachment.is_uploaded)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@Photo_attachment.is_delete)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("non_conformity_image_id", "non_conformity_image_id", null, true, CustomType.UUID, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forBoolean("is_uploaded", "is_uploaded", null, false, null),
          ResponseField.forBoolean("is_delete", "is_delete", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Photo_attachment> = object : ResponseFieldMapper<Photo_attachment> {
        override fun map(responseReader: ResponseReader) = Photo_attachment(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Photo_attachment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val non_conformity_image_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val description = reader.readString(RESPONSE_FIELDS[3])
        // readBoolean returns Boolean?, so the assertions turn a missing is_uploaded or is_delete
        // into NullPointerException; neither flag defaults to false.
        val is_uploaded = reader.readBoolean(RESPONSE_FIELDS[4])!!
        val is_delete = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return Photo_attachment(__typename, id, non_conformity_image_id, description, is_uploaded, is_delete)
      }
    }
  }

  /**
   * A task of a section, with its results, optional checklist and certificate details, and photo
   * attachments. The required fields are the three UUIDs, order_id, type, question, is_completed
   * and the two lists; all the others may be null.
   */
  data class Task(
    val __typename: String = "tasks",
    val id: String,
    val section_id: String,
    val template_task_id: String,
    val sub_section: String?,
    val order_id: Int,
    val type: String,
    val question: String,
    val help_text: String?,
    val general_task_type: String?,
    val cardinality: String?,
    val min_cardinality: Int?,
    val max_cardinality: Int?,
    val task_result_templates: String?,
    val tag: String?,
    val is_completed: Boolean,
    val task_results: List<Task_result>,
    val checklist_task: Checklist_task?,
    val photo_attachments: List<Photo_attachment1>,
    val certificates_task: Certificates_task?
  ) {
    /**
     * Twenty fields are written in index order. The two optional objects, checklist_task and
     * certificates_task, write null through the safe call, and the two lists are written element
     * by element.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Task.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Task.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Task.section_id)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Task.template_task_id)
      writer.writeString(RESPONSE_FIELDS[4], this@Task.sub_section)
      writer.writeInt(RESPONSE_FIELDS[5], this@Task.order_id)
      writer.writeString(RESPONSE_FIELDS[6], this@Task.type)
      writer.writeString(RESPONSE_FIELDS[7], this@Task.question)
      writer.writeString(RESPONSE_FIELDS[8], this@Task.help_text)
      writer.writeString(RESPONSE_FIELDS[9], this@Task.general_task_type)
      writer.writeString(RESPONSE_FIELDS[10], this@Task.cardinality)
      writer.writeInt(RESPONSE_FIELDS[11], this@Task.min_cardinality)
      writer.writeInt(RESPONSE_FIELDS[12], this@Task.max_cardinality)
      // task_result_templates uses the JSONB custom field, so it is written through writeCustom
      // even though it is held as a String.
      writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@Task.task_result_templates)
      writer.writeString(RESPONSE_FIELDS[14], this@Task.tag)
      writer.writeBoolean(RESPONSE_FIELDS[15], this@Task.is_completed)
      writer.writeList(RESPONSE_FIELDS[16], this@Task.task_results) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[17], this@Task.checklist_task?.marshaller())
      writer.writeList(RESPONSE_FIELDS[18], this@Task.photo_attachments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
      writer.writeObject(RESPONSE_FIELDS[19], this@Task.certificates_task?.marshaller())
    }

    companion object {
      /**
       * Twenty entries, indexed 0 to 19. checklist_task at 17 and certificates_task at 19 are the
       * only optional objects, while task_results at 16 and photo_attachments at 18 are required
       * lists.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("section_id", "section_id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("template_task_id", "template_task_id", null, false, CustomType.UUID, null),
          ResponseField.forString("sub_section", "sub_section", null, true, null),
          ResponseField.forInt("order_id", "order_id", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("question", "question", null, false, null),
          ResponseField.forString("help_text", "help_text", null, true, null),
          ResponseField.forString("general_task_type", "general_task_type", null, true, null),
          ResponseField.forString("cardinality", "cardinality", null, true, null),
          ResponseField.forInt("min_cardinality", "min_cardinality", null, true, null),
          ResponseField.forInt("max_cardinality", "max_cardinality", null, true, null),
          ResponseField.forCustomType("task_result_templates", "task_result_templates", null, true, CustomType.JSONB, null),
          ResponseField.forString("tag", "tag", null, true, null),
          ResponseField.forBoolean("is_completed", "is_completed", null, false, null),
          ResponseField.forList("task_results", "task_results", null, false, null),
          ResponseField.forObject("checklist_task", "checklist_task", null, true, null),
          ResponseField.forList("photo_attachments", "photo_attachments", null, false, null),
          ResponseField.forObject("certificates_task", "certificates_task", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Task> = object : ResponseFieldMapper<Task> {
        override fun map(responseReader: ResponseReader) = Task(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Task {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val section_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val template_task_id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val sub_section = reader.readString(RESPONSE_FIELDS[4])
        // order_id is asserted like the other required scalars. min_cardinality and
        // max_cardinality further down stay Int? and are not asserted.
        val order_id = reader.readInt(RESPONSE_FIELDS[5])!!
        val type = reader.readString(RESPONSE_FIELDS[6])!!
        val question = reader.readString(RESPONSE_FIELDS[7])!!
        val help_text = reader.readString(RESPONSE_FIELDS[8])
        val general_task_type = reader.readString(RESPONSE_FIELDS[9])
        val cardinality = reader.readString(RESPONSE_FIELDS[10])
        val min_cardinality = reader.readInt(RESPONSE_FIELDS[11])
        val max_cardinality = reader.readInt(RESPONSE_FIELDS[12])
        val task_result_templates = reader.readCustomType<String>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField)
        val tag = reader.readString(RESPONSE_FIELDS[14])
        val is_completed = reader.readBoolean(RESPONSE_FIELDS[15])!!
        val task_results = reader.readList<Task_result>(RESPONSE_FIELDS[16]) { reader ->
          reader.readObject<Task_result> { reader ->
            Task_result(reader)
          }
        }!!.map { it!! }
        // checklist_task and certificates_task are read without assertion, so a task that has
        // neither maps with both set to null, while the lists read between them still throw if
        // they are null.
        val checklist_task = reader.readObject<Checklist_task>(RESPONSE_FIELDS[17]) { reader ->
          Checklist_task(reader)
        }
        // Task-level attachments use Photo_attachment1, whose reader asks only for id, description
        // and is_delete.
        val photo_attachments = reader.readList<Photo_attachment1>(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject<Photo_attachment1> { reader ->
            Photo_attachment1(reader)
          }
        }!!.map { it!! }
        val certificates_task = reader.readObject<Certificates_task>(RESPONSE_FIELDS[19]) { reader ->
          Certificates_task(reader)
        }
        return Task(__typename, id, section_id, template_task_id, sub_section, order_id, type, question, help_text, general_task_type, cardinality, min_cardinality, max_cardinality, task_result_templates, tag, is_completed, task_results, checklist_task, photo_attachments, certificates_task)
      }
    }
  }

  /**
   * One recorded result of a task. Apart from __typename, only id and result_type are required,
   * and each of the typed result fields may be null on its own.
   */
  data class Task_result(
    val __typename: String = "task_results",
    val id: String,
    val result_id: String?,
    val result_type: Task_result_types_enum,
    val record_id: Int?,
    val group_id: String?,
    val result_integer: Int?,
    val either_yes_no: Boolean?,
    val not_applicable: Boolean?,
    val result_score: Int?,
    val result_text: String?,
    val result_decimal: Any?,
    val result_dateTime: String?,
    val result_date: Any?,
    val result_crew: String?,
    val result_port: String?,
    val result_bool: Boolean?,
    val result_vessel: Int?,
    val name: String?,
    val section: String?
  ) {
    /**
     * result_type is written as its rawValue string. The FLOAT8, TIMESTAMPTZ and DATE values go
     * out through writeCustom with their own custom fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Task_result.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Task_result.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Task_result.result_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Task_result.result_type.rawValue)
      writer.writeInt(RESPONSE_FIELDS[4], this@Task_result.record_id)
      writer.writeString(RESPONSE_FIELDS[5], this@Task_result.group_id)
      writer.writeInt(RESPONSE_FIELDS[6], this@Task_result.result_integer)
      writer.writeBoolean(RESPONSE_FIELDS[7], this@Task_result.either_yes_no)
      writer.writeBoolean(RESPONSE_FIELDS[8], this@Task_result.not_applicable)
      writer.writeInt(RESPONSE_FIELDS[9], this@Task_result.result_score)
      writer.writeString(RESPONSE_FIELDS[10], this@Task_result.result_text)
      writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, this@Task_result.result_decimal)
      writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@Task_result.result_dateTime)
      writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@Task_result.result_date)
      writer.writeString(RESPONSE_FIELDS[14], this@Task_result.result_crew)
      writer.writeString(RESPONSE_FIELDS[15], this@Task_result.result_port)
      writer.writeBoolean(RESPONSE_FIELDS[16], this@Task_result.result_bool)
      writer.writeInt(RESPONSE_FIELDS[17], this@Task_result.result_vessel)
      writer.writeString(RESPONSE_FIELDS[18], this@Task_result.name)
      writer.writeString(RESPONSE_FIELDS[19], this@Task_result.section)
    }

    companion object {
      /**
       * The three custom scalars differ in their Kotlin type: result_decimal (FLOAT8) and
       * result_date (DATE) are held as Any, while result_dateTime (TIMESTAMPTZ) is held as String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("result_id", "result_id", null, true, null),
          ResponseField.forEnum("result_type", "result_type", null, false, null),
          ResponseField.forInt("record_id", "record_id", null, true, null),
          ResponseField.forString("group_id", "group_id", null, true, null),
          ResponseField.forInt("result_integer", "result_integer", null, true, null),
          ResponseField.forBoolean("either_yes_no", "either_yes_no", null, true, null),
          ResponseField.forBoolean("not_applicable", "not_applicable", null, true, null),
          ResponseField.forInt("result_score", "result_score", null, true, null),
          ResponseField.forString("result_text", "result_text", null, true, null),
          ResponseField.forCustomType("result_decimal", "result_decimal", null, true, CustomType.FLOAT8, null),
          ResponseField.forCustomType("result_dateTime", "result_dateTime", null, true, CustomType.TIMESTAMPTZ, null),
          ResponseField.forCustomType("result_date", "result_date", null, true, CustomType.DATE, null),
          ResponseField.forString("result_crew", "result_crew", null, true, null),
          ResponseField.forString("result_port", "result_port", null, true, null),
          ResponseField.forBoolean("result_bool", "result_bool", null, true, null),
          ResponseField.forInt("result_vessel", "result_vessel", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("section", "section", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Task_result> = object : ResponseFieldMapper<Task_result> {
        override fun map(responseReader: ResponseReader) = Task_result(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Task_result {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val result_id = reader.readString(RESPONSE_FIELDS[2])
        // result_type is required: a null string throws NullPointerException before safeValueOf
        // runs.
        val result_type = Task_result_types_enum.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        val record_id = reader.readInt(RESPONSE_FIELDS[4])
        val group_id = reader.readString(RESPONSE_FIELDS[5])
        val result_integer = reader.readInt(RESPONSE_FIELDS[6])
        val either_yes_no = reader.readBoolean(RESPONSE_FIELDS[7])
        val not_applicable = reader.readBoolean(RESPONSE_FIELDS[8])
        val result_score = reader.readInt(RESPONSE_FIELDS[9])
        val result_text = reader.readString(RESPONSE_FIELDS[10])
        // FLOAT8 is read as Any, so the runtime class of result_decimal depends on the adapter in
        // use and is not forced to a Kotlin number type here.
        val result_decimal = reader.readCustomType<Any>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
        val result_dateTime = reader.readCustomType<String>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
        val result_date = reader.readCustomType<Any>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField)
        val result_crew = reader.readString(RESPONSE_FIELDS[14])
        val result_port = reader.readString(RESPONSE_FIELDS[15])
        val result_bool = reader.readBoolean(RESPONSE_FIELDS[16])
        val result_vessel = reader.readInt(RESPONSE_FIELDS[17])
        val name = reader.readString(RESPONSE_FIELDS[18])
        val section = reader.readString(RESPONSE_FIELDS[19])
        return Task_result(__typename, id, result_id, result_type, record_id, group_id, result_integer, either_yes_no, not_applicable, result_score, result_text, result_decimal, result_dateTime, result_date, result_crew, result_port, result_bool, result_vessel, name, section)
      }
    }
  }

  /**
   * Checklist details attached to a task. weight and max_due_date are required Ints, soft_due_date
   * is a DATE held as Any, and defect is an optional nested Defect.
   */
  data class Checklist_task(
    val __typename: String = "checklist_tasks",
    val id: String,
    val weight: Int,
    val pms: String?,
    val psc: String?,
    val viq: String?,
    val sms: String?,
    val remark: String?,
    val max_due_date: Int,
    val soft_action_required: String?,
    val soft_due_date: Any?,
    val defect: Defect?
  ) {
    /**
     * The nested defect is written through its own marshaller, or as null; soft_due_date goes out
     * through the DATE custom field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Checklist_task.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Checklist_task.id)
      writer.writeInt(RESPONSE_FIELDS[2], this@Checklist_task.weight)
      writer.writeString(RESPONSE_FIELDS[3], this@Checklist_task.pms)
      writer.writeString(RESPONSE_FIELDS[4], this@Checklist_task.psc)
      writer.writeString(RESPONSE_FIELDS[5], this@Checklist_task.viq)
      writer.writeString(RESPONSE_FIELDS[6], this@Checklist_task.sms)
      writer.writeString(RESPONSE_FIELDS[7], this@Checklist_task.remark)
      writer.writeInt(RESPONSE_FIELDS[8], this@Checklist_task.max_due_date)
      writer.writeString(RESPONSE_FIELDS[9], this@Checklist_task.soft_action_required)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@Checklist_task.soft_due_date)
      writer.writeObject(RESPONSE_FIELDS[11], this@Checklist_task.defect?.marshaller())
    }

    companion object {
      /**
       * max_due_date at index 8 is a plain required Int field, not a date scalar, unlike
       * soft_due_date at index 10.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forInt("weight", "weight", null, false, null),
          ResponseField.forString("pms", "pms", null, true, null),
          ResponseField.forString("psc", "psc", null, true, null),
          ResponseField.forString("viq", "viq", null, true, null),
          ResponseField.forString("sms", "sms", null, true, null),
          ResponseField.forString("remark", "remark", null, true, null),
          ResponseField.forInt("max_due_date", "max_due_date", null, false, null),
          ResponseField.forString("soft_action_required", "soft_action_required", null, true, null),
          ResponseField.forCustomType("soft_due_date", "soft_due_date", null, true, CustomType.DATE, null),
          ResponseField.forObject("defect", "defect", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Checklist_task> = object : ResponseFieldMapper<Checklist_task> {
        override fun map(responseReader: ResponseReader) = Checklist_task(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Checklist_task {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val weight = reader.readInt(RESPONSE_FIELDS[2])!!
        val pms = reader.readString(RESPONSE_FIELDS[3])
        val psc = reader.readString(RESPONSE_FIELDS[4])
        val viq = reader.readString(RESPONSE_FIELDS[5])
        val sms = reader.readString(RESPONSE_FIELDS[6])
        val remark = reader.readString(RESPONSE_FIELDS[7])
        // max_due_date is asserted non-null just like weight, so a response without it fails here.
        val max_due_date = reader.readInt(RESPONSE_FIELDS[8])!!
        val soft_action_required = reader.readString(RESPONSE_FIELDS[9])
        val soft_due_date = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
        // A checklist task without a defect maps with defect = null, and no assertion is made.
        val defect = reader.readObject<Defect>(RESPONSE_FIELDS[11]) { reader ->
          Defect(reader)
        }
        return Checklist_task(__typename, id, weight, pms, psc, viq, sms, remark, max_due_date, soft_action_required, soft_due_date, defect)
      }
    }
  }

  /**
   * A defect linked to a checklist task. Defect1, read at inspection level, holds the same fields
   * plus name and remarks, so the two classes cannot be used in place of each other.
   */
  data class Defect(
    val __typename: String = "defects",
    val id: String,
    val action: String?,
    val category: Defect_category_enum_enum?,
    val dueDate: Any?,
    val source: String,
    val psc_code: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Defect.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Defect.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Defect.action)
      // A null category writes null; otherwise its rawValue string is written.
      writer.writeString(RESPONSE_FIELDS[3], this@Defect.category?.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Defect.dueDate)
      writer.writeString(RESPONSE_FIELDS[5], this@Defect.source)
      writer.writeString(RESPONSE_FIELDS[6], this@Defect.psc_code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("action", "action", null, true, null),
          ResponseField.forEnum("category", "category", null, true, null),
          ResponseField.forCustomType("dueDate", "dueDate", null, true, CustomType.DATE, null),
          ResponseField.forString("source", "source", null, false, null),
          ResponseField.forString("psc_code", "psc_code", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Defect> = object : ResponseFieldMapper<Defect> {
        override fun map(responseReader: ResponseReader) = Defect(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Defect {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val action = reader.readString(RESPONSE_FIELDS[2])
        // category is optional here. A null string short-circuits the let and yields null without
        // calling safeValueOf, so "category": null gives category = null.
        val category = reader.readString(RESPONSE_FIELDS[3])?.let { Defect_category_enum_enum.safeValueOf(it) }
        val dueDate = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val source = reader.readString(RESPONSE_FIELDS[5])!!
        val psc_code = reader.readString(RESPONSE_FIELDS[6])
        return Defect(__typename, id, action, category, dueDate, source, psc_code)
      }
    }
  }

  /**
   * A task-level photo attachment with only id, description and is_delete. It lacks the
   * non_conformity_image_id and is_uploaded fields that the non-conformity attachments carry.
   */
  data class Photo_attachment1(
    val __typename: String = "photo_attachment",
    val id: String,
    val description: String?,
    val is_delete: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Photo_attachment1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Photo_attachment1.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Photo_attachment1.description)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Photo_attachment1.is_delete)
    }

    companion object {
      /**
       * Four entries, with description as the only optional field; is_delete at index 3 is a
       * required Boolean.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forBoolean("is_delete", "is_delete", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Photo_attachment1> = object : ResponseFieldMapper<Photo_attachment1> {
        override fun map(responseReader: ResponseReader) = Photo_attachment1(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Photo_attachment1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val description = reader.readString(RESPONSE_FIELDS[2])
        // is_delete is required, and a null value throws NullPointerException.
        val is_delete = reader.readBoolean(RESPONSE_FIELDS[3])!!
        return Photo_attachment1(__typename, id, description, is_delete)
      }
    }
  }

  /**
   * Certificate details of a task. Apart from __typename and id, every field is optional: five
   * DATE fields held as Any and three Booleans.
   */
  data class Certificates_task(
    val __typename: String = "certificates_tasks",
    val id: String,
    val original_on_board: Boolean?,
    val electronic_copy_on_board: Boolean?,
    val date_of_issue: Any?,
    val date_of_expiry: Any?,
    val next_annual_duedate: Any?,
    val next_intermediate_duedate: Any?,
    val next_renewal_duedate: Any?,
    val not_applicable: Boolean?
  ) {
    /**
     * The five date fields go out through writeCustom with their DATE fields; the three Booleans
     * are written directly, nulls included.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Certificates_task.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Certificates_task.id)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Certificates_task.original_on_board)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Certificates_task.electronic_copy_on_board)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Certificates_task.date_of_issue)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Certificates_task.date_of_expiry)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Certificates_task.next_annual_duedate)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Certificates_task.next_intermediate_duedate)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Certificates_task.next_renewal_duedate)
      writer.writeBoolean(RESPONSE_FIELDS[9], this@Certificates_task.not_applicable)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forBoolean("original_on_board", "original_on_board", null, true, null),
          ResponseField.forBoolean("electronic_copy_on_board", "electronic_copy_on_board", null, true, null),
          ResponseField.forCustomType("date_of_issue", "date_of_issue", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("date_of_expiry", "date_of_expiry", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("next_annual_duedate", "next_annual_duedate", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("next_intermediate_duedate", "next_intermediate_duedate", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("next_renewal_duedate", "next_renewal_duedate", null, true, CustomType.DATE, null),
          ResponseField.forBoolean("not_applicable", "not_applicable", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Certificates_task> = object : ResponseFieldMapper<Certificates_task> {
        override fun map(responseReader: ResponseReader) = Certificates_task(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Certificates_task {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The optional Booleans stay Boolean?, so a null value is kept apart from false.
        val original_on_board = reader.readBoolean(RESPONSE_FIELDS[2])
        val electronic_copy_on_board = reader.readBoolean(RESPONSE_FIELDS[3])
        // The DATE fields are read as Any without assertion, so each one comes back either null or
        // in whatever form the DATE adapter in use produces.
        val date_of_issue = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val date_of_expiry = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val next_annual_duedate = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        val next_intermediate_duedate = reader.readCustomType<Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
        val next_renewal_duedate = reader.readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
        val not_applicable = reader.readBoolean(RESPONSE_FIELDS[9])
        return Certificates_task(__typename, id, original_on_board, electronic_copy_on_board, date_of_issue, date_of_expiry, next_annual_duedate, next_intermediate_duedate, next_renewal_duedate, not_applicable)
      }
    }
  }

  /**
   * A defect listed directly on the inspection. It adds name and remarks to the fields of Defect,
   * and category and dueDate stay optional.
   */
  data class Defect1(
    val __typename: String = "defects",
    val id: String,
    val action: String?,
    val category: Defect_category_enum_enum?,
    val dueDate: Any?,
    val source: String,
    val name: String?,
    val remarks: String?,
    val psc_code: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Defect1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Defect1.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Defect1.action)
      // As in Defect, a null category writes null; otherwise the enum's rawValue is written.
      writer.writeString(RESPONSE_FIELDS[3], this@Defect1.category?.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@Defect1.dueDate)
      writer.writeString(RESPONSE_FIELDS[5], this@Defect1.source)
      writer.writeString(RESPONSE_FIELDS[6], this@Defect1.name)
      writer.writeString(RESPONSE_FIELDS[7], this@Defect1.remarks)
      writer.writeString(RESPONSE_FIELDS[8], this@Defect1.psc_code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forString("action", "action", null, true, null),
          ResponseField.forEnum("category", "category", null, true, null),
          ResponseField.forCustomType("dueDate", "dueDate", null, true, CustomType.DATE, null),
          ResponseField.forString("source", "source", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("remarks", "remarks", null, true, null),
          ResponseField.forString("psc_code", "psc_code", null, true, null)
          )

      fun Mapper(): ResponseFieldMapper<Defect1> = object : ResponseFieldMapper<Defect1> {
        override fun map(responseReader: ResponseReader) = Defect1(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Defect1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val action = reader.readString(RESPONSE_FIELDS[2])
        // A null category string gives category = null without calling safeValueOf; only a present
        // string goes through the enum lookup.
        val category = reader.readString(RESPONSE_FIELDS[3])?.let { Defect_category_enum_enum.safeValueOf(it) }
        val dueDate = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val source = reader.readString(RESPONSE_FIELDS[5])!!
        val name = reader.readString(RESPONSE_FIELDS[6])
        val remarks = reader.readString(RESPONSE_FIELDS[7])
        val psc_code = reader.readString(RESPONSE_FIELDS[8])
        return Defect1(__typename, id, action, category, dueDate, source, name, remarks, psc_code)
      }
    }
  }

  /**
   * A non-conformity listed directly on the inspection. It has the same fields and null rules as
   * Non_conformity, but its images are typed Non_conformity_image1 because they come from a
   * separate selection.
   */
  data class Non_conformity1(
    val __typename: String = "non_conformity",
    val id: String,
    val inspection_id: String?,
    val section_id: String?,
    val action: String?,
    val due_date: Any?,
    val immediate_cause: String?,
    val immediate_cause_remarks: String?,
    val last_update_date: String,
    val measures_to_prevent: String?,
    val measures_to_prevent_due_date: Any?,
    val measures_to_prevent_remarks: String?,
    val name: String?,
    val remarks: String?,
    val root_cause: String?,
    val root_cause_remarks: String?,
    val non_conformity_images: List<Non_conformity_image1>
  ) {
    /**
     * Writes the same sequence of custom and plain fields as Non_conformity.marshaller, and then
     * each Non_conformity_image1 through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Non_conformity1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Non_conformity1.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Non_conformity1.inspection_id)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Non_conformity1.section_id)
      writer.writeString(RESPONSE_FIELDS[4], this@Non_conformity1.action)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Non_conformity1.due_date)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Non_conformity1.immediate_cause)
      writer.writeString(RESPONSE_FIELDS[7], this@Non_conformity1.immediate_cause_remarks)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Non_conformity1.last_update_date)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this@Non_conformity1.measures_to_prevent)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@Non_conformity1.measures_to_prevent_due_date)
      writer.writeString(RESPONSE_FIELDS[11], this@Non_conformity1.measures_to_prevent_remarks)
      writer.writeString(RESPONSE_FIELDS[12], this@Non_conformity1.name)
      writer.writeString(RESPONSE_FIELDS[13], this@Non_conformity1.remarks)
      writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, this@Non_conformity1.root_cause)
      writer.writeString(RESPONSE_FIELDS[15], this@Non_conformity1.root_cause_remarks)
      writer.writeList(RESPONSE_FIELDS[16], this@Non_conformity1.non_conformity_images) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("inspection_id", "inspection_id", null, true, CustomType.UUID, null),
          ResponseField.forCustomType("section_id", "section_id", null, true, CustomType.UUID, null),
          ResponseField.forString("action", "action", null, true, null),
          ResponseField.forCustomType("due_date", "due_date", null, true, CustomType.DATE, null),
          ResponseField.forCustomType("immediate_cause", "immediate_cause", null, true, CustomType.JSONB, null),
          ResponseField.forString("immediate_cause_remarks", "immediate_cause_remarks", null, true, null),
          ResponseField.forCustomType("last_update_date", "last_update_date", null, false, CustomType.TIMESTAMP, null),
          ResponseField.forCustomType("measures_to_prevent", "measures_to_prevent", null, true, CustomType.JSONB, null),
          ResponseField.forCustomType("measures_to_prevent_due_date", "measures_to_prevent_due_date", null, true, CustomType.DATE, null),
          ResponseField.forString("measures_to_prevent_remarks", "measures_to_prevent_remarks", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("remarks", "remarks", null, true, null),
          ResponseField.forCustomType("root_cause", "root_cause", null, true, CustomType.JSONB, null),
          ResponseField.forString("root_cause_remarks", "root_cause_remarks", null, true, null),
          ResponseField.forList("non_conformity_images", "non_conformity_images", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Non_conformity1> = object : ResponseFieldMapper<Non_conformity1> {
        override fun map(responseReader: ResponseReader) = Non_conformity1(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Non_conformity1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val inspection_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val section_id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val action = reader.readString(RESPONSE_FIELDS[4])
        val due_date = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val immediate_cause = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        val immediate_cause_remarks = reader.readString(RESPONSE_FIELDS[7])
        // last_update_date is required here as well; a null value throws NullPointerException.
        val last_update_date = reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        val measures_to_prevent = reader.readCustomType<String>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
        val measures_to_prevent_due_date = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
        val measures_to_prevent_remarks = reader.readString(RESPONSE_FIELDS[11])
        val name = reader.readString(RESPONSE_FIELDS[12])
        val remarks = reader.readString(RESPONSE_FIELDS[13])
        val root_cause = reader.readCustomType<String>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
        val root_cause_remarks = reader.readString(RESPONSE_FIELDS[15])
        // Images are read through Non_conformity_image1. An empty array gives an empty list, while
        // null or a null item throws.
        val non_conformity_images = reader.readList<Non_conformity_image1>(RESPONSE_FIELDS[16]) { reader ->
          reader.readObject<Non_conformity_image1> { reader ->
            Non_conformity_image1(reader)
          }
        }!!.map { it!! }
        return Non_conformity1(__typename, id, inspection_id, section_id, action, due_date, immediate_cause, immediate_cause_remarks, last_update_date, measures_to_prevent, measures_to_prevent_due_date, measures_to_prevent_remarks, name, remarks, root_cause, root_cause_remarks, non_conformity_images)
      }
    }
  }

  /**
   * An image group of an inspection-level non-conformity. It matches Non_conformity_image but
   * holds Photo_attachment2 items, and its category is likewise required.
   */
  data class Non_conformity_image1(
    val __typename: String = "non_conformity_images",
    val id: String,
    val non_conformity_id: String,
    val name: String?,
    val category: Defect_category_enum_enum,
    val photo_attachments: List<Photo_attachment2>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Non_conformity_image1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Non_conformity_image1.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Non_conformity_image1.non_conformity_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Non_conformity_image1.name)
      // The required category is always written as its rawValue; no null case exists here.
      writer.writeString(RESPONSE_FIELDS[4], this@Non_conformity_image1.category.rawValue)
      writer.writeList(RESPONSE_FIELDS[5], this@Non_conformity_image1.photo_attachments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("non_conformity_id", "non_conformity_id", null, false, CustomType.UUID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forEnum("category", "category", null, false, null),
          ResponseField.forList("photo_attachments", "photo_attachments", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Non_conformity_image1> = object : ResponseFieldMapper<Non_conformity_image1> {
        override fun map(responseReader: ResponseReader) = Non_conformity_image1(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Non_conformity_image1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val non_conformity_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])
        // A null category throws NullPointerException before safeValueOf runs, as it does for the
        // section-level images.
        val category = Defect_category_enum_enum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
        val photo_attachments = reader.readList<Photo_attachment2>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Photo_attachment2> { reader ->
            Photo_attachment2(reader)
          }
        }!!.map { it!! }
        return Non_conformity_image1(__typename, id, non_conformity_id, name, category, photo_attachments)
      }
    }
  }

  /**
   * A photo attachment under inspection-level non-conformity images, with the same fields and null
   * rules as Photo_attachment.
   */
  data class Photo_attachment2(
    val __typename: String = "photo_attachment",
    val id: String,
    val non_conformity_image_id: String?,
    val description: String?,
    val is_uploaded: Boolean,
    val is_delete: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Photo_attachment2.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Photo_attachment2.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Photo_attachment2.non_conformity_image_id)
      writer.writeString(RESPONSE_FIELDS[3], this@Photo_attachment2.description)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Photo_attachment2.is_uploaded)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@Photo_attachment2.is_delete)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("non_conformity_image_id", "non_conformity_image_id", null, true, CustomType.UUID, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forBoolean("is_uploaded", "is_uploaded", null, false, null),
          ResponseField.forBoolean("is_delete", "is_delete", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Photo_attachment2> = object : ResponseFieldMapper<Photo_attachment2> {
        override fun map(responseReader: ResponseReader) = Photo_attachment2(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Photo_attachment2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val non_conformity_image_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val description = reader.readString(RESPONSE_FIELDS[3])
        // Both flags are asserted, so a missing is_uploaded or is_delete stops mapping of the
        // entire inspection.
        val is_uploaded = reader.readBoolean(RESPONSE_FIELDS[4])!!
        val is_delete = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return Photo_attachment2(__typename, id, non_conformity_image_id, description, is_uploaded, is_delete)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e8973cf27f1b90b03da51519bdfa029bde6047c7bf311a027ea5d61e848dd17e"

    /**
     * Minified once when the companion object is first initialised. Each selection set here
     * corresponds to one nested class, so any field added or removed needs matching
     * RESPONSE_FIELDS, invoke and marshaller changes in that class, and in its numbered twin when
     * both selections change.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetInspection(\$inspectionId: uuid!) {\n"
        + "  inspections_by_pk(id: \$inspectionId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    inspection_template {\n"
        + "      __typename\n"
        + "      id\n"
        + "      name\n"
        + "      code\n"
        + "      inspection_type\n"
        + "      inspection_templates_meta {\n"
        + "        __typename\n"
        + "        id\n"
        + "        forms\n"
        + "        typeIdV2\n"
        + "        name\n"
        + "        formId\n"
        + "        orderId\n"
        + "      }\n"
        + "    }\n"
        + "    forms {\n"
        + "      __typename\n"
        + "      id\n"
        + "      form_template_id\n"
        + "      name\n"
        + "      displayable_form_id\n"
        + "      type\n"
        + "      order_id\n"
        + "      sections {\n"
        + "        __typename\n"
        + "        id\n"
        + "        form_id\n"
        + "        section_template_id\n"
        + "        name\n"
        + "        type_id\n"
        + "        order_id\n"
        + "        non_conformity {\n"
        + "          __typename\n"
        + "          id\n"
        + "          inspection_id\n"
        + "          section_id\n"
        + "          action\n"
        + "          due_date\n"
        + "          immediate_cause\n"
        + "          immediate_cause_remarks\n"
        + "          last_update_date\n"
        + "          measures_to_prevent\n"
        + "          measures_to_prevent_due_date\n"
        + "          measures_to_prevent_remarks\n"
        + "          name\n"
        + "          remarks\n"
        + "          root_cause\n"
        + "          root_cause_remarks\n"
        + "          non_conformity_images {\n"
        + "            __typename\n"
        + "            id\n"
        + "            non_conformity_id\n"
        + "            name\n"
        + "            category\n"
        + "            photo_attachments {\n"
        + "              __typename\n"
        + "              id\n"
        + "              non_conformity_image_id\n"
        + "              description\n"
        + "              is_uploaded\n"
        + "              is_delete\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "        tasks {\n"
        + "          __typename\n"
        + "          id\n"
        + "          section_id\n"
        + "          template_task_id\n"
        + "          sub_section\n"
        + "          order_id\n"
        + "          type\n"
        + "          question\n"
        + "          help_text\n"
        + "          general_task_type\n"
        + "          cardinality\n"
        + "          min_cardinality\n"
        + "          max_cardinality\n"
        + "          task_result_templates\n"
        + "          tag\n"
        + "          is_completed\n"
        + "          task_results {\n"
        + "            __typename\n"
        + "            id\n"
        + "            result_id\n"
        + "            result_type\n"
        + "            record_id\n"
        + "            group_id\n"
        + "            result_integer\n"
        + "            either_yes_no\n"
        + "            not_applicable\n"
        + "            result_score\n"
        + "            result_text\n"
        + "            result_decimal\n"
        + "            result_dateTime\n"
        + "            result_date\n"
        + "            result_crew\n"
        + "            result_port\n"
        + "            result_bool\n"
        + "            result_vessel\n"
        + "            name\n"
        + "            section\n"
        + "          }\n"
        + "          checklist_task {\n"
        + "            __typename\n"
        + "            id\n"
        + "            weight\n"
        + "            pms\n"
        + "            psc\n"
        + "            viq\n"
        + "            sms\n"
        + "            remark\n"
        + "            max_due_date\n"
        + "            soft_action_required\n"
        + "            soft_due_date\n"
        + "            defect {\n"
        + "              __typename\n"
        + "              id\n"
        + "              action\n"
        + "              category\n"
        + "              dueDate\n"
        + "              source\n"
        + "              psc_code\n"
        + "            }\n"
        + "          }\n"
        + "          photo_attachments {\n"
        + "            __typename\n"
        + "            id\n"
        + "            description\n"
        + "            is_delete\n"
        + "          }\n"
        + "          certificates_task {\n"
        + "            __typename\n"
        + "            id\n"
        + "            original_on_board\n"
        + "            electronic_copy_on_board\n"
        + "            date_of_issue\n"
        + "            date_of_expiry\n"
        + "            next_annual_duedate\n"
        + "            next_intermediate_duedate\n"
        + "            next_renewal_duedate\n"
        + "            not_applicable\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    defects {\n"
        + "      __typename\n"
        + "      id\n"
        + "      action\n"
        + "      category\n"
        + "      dueDate\n"
        + "      source\n"
        + "      name\n"
        + "      remarks\n"
        + "      psc_code\n"
        + "    }\n"
        + "    non_conformities {\n"
        + "      __typename\n"
        + "      id\n"
        + "      inspection_id\n"
        + "      section_id\n"
        + "      action\n"
        + "      due_date\n"
        + "      immediate_cause\n"
        + "      immediate_cause_remarks\n"
        + "      last_update_date\n"
        + "      measures_to_prevent\n"
        + "      measures_to_prevent_due_date\n"
        + "      measures_to_prevent_remarks\n"
        + "      name\n"
        + "      remarks\n"
        + "      root_cause\n"
        + "      root_cause_remarks\n"
        + "      non_conformity_images {\n"
        + "        __typename\n"
        + "        id\n"
        + "        non_conformity_id\n"
        + "        name\n"
        + "        category\n"
        + "        photo_attachments {\n"
        + "          __typename\n"
        + "          id\n"
        + "          non_conformity_image_id\n"
        + "          description\n"
        + "          is_uploaded\n"
        + "          is_delete\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInspection"
    }
  }
}
