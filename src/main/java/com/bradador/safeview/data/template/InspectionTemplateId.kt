/*
 * Gives inspection template ids their own name, still interchangeable with String.
 */
package com.bradador.safeview.data.template

typealias InspectionTemplateId = String
