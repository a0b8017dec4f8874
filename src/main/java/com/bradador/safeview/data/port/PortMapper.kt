/*
 * Converts port and country data between the GraphQL response, the database rows and the domain
 * models. The repository uses the GraphQL-to-row mappers while syncing and the row-to-domain
 * mapper when reading.
 */
package com.bradador.safeview.data.port

import com.bradador.safeview.data.database.CountryDbo
import com.bradador.safeview.data.database.FindCountriesWithPorts
import com.bradador.safeview.data.database.PortDbo
import com.bradador.safeview.data.network.graphql.CountriesQuery

/**
 * Maps [FindCountriesWithPorts] to [CountryWithPorts]
 */
fun List<FindCountriesWithPorts>.toDomainModel(): List<CountryWithPorts> {
    // groupBy keeps first-seen order, so countries and their ports keep the query's order. For
    // example, rows (A,p1), (B,p2), (A,p3) give A:[p1,p3] and B:[p2].
    return this
        .groupBy { it.country_name }
        .map { (countryName, ports) ->
            CountryWithPorts(
                country = Country(name = countryName),
                ports = ports.map {
                    Port(
                        key = it.portKey,
                        name = it.portName
                    )
                }
            )
        }
}

fun PortDbo.toDomainModel(): Port {
    return Port(
        key = key,
        name = name,
    )
}

/**
 * Builds the port row, storing the country name as country_key. It differs from toDBModel only in
 * capitalisation.
 */
fun CountriesQuery.GetPortsWithCountryName.toDbModel(): PortDbo{
    return PortDbo(
        key = key,
        name = name,
        country_key = country_name,
        country_code = country_code,
        city_code = city_code,
        is_port_of_requisition = is_port_of_requisition,
    )
}

/**
 * Keeps only the country name, so ports of one country give equal CountryDbo values.
 */
fun CountriesQuery.GetPortsWithCountryName.toDBModel(): CountryDbo{
    return CountryDbo(
        name = country_name,
    )
}

fun CountryDbo.toDomainModel(): Country { return Country(name = name) }
