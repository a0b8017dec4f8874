package com.bradador.safeview.data.network

/**
 * Data from the server or a template can't be turned into the app's model.
 */
class ConversionException(message: String) : Exception(message)
