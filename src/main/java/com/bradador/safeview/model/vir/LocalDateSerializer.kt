/*
 * Converts kotlinx-datetime LocalDate values to and from plain strings: serialize writes the
 * date's toString output, and deserialize reads it back through LocalDate.parse.
 */
package com.bradador.safeview.model.vir

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("kotlinx.datetime.LocalDate")
    /**
     * toString yields ISO yyyy-MM-dd text, which parse accepts unchanged.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
    /**
     * Any string not in that ISO form makes parse throw.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}
