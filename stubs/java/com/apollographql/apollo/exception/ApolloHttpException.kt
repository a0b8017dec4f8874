// Stand-in for ApolloHttpException of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served in no
// version): the server answered with a non-2xx HTTP status.
package com.apollographql.apollo.exception

class ApolloHttpException(val statusCode: Int, message: String) : ApolloException(message)
