/*
 * Holds the fixed list of countries and cities offered for manual location, and the call that
 * saves a chosen city. Each key identifies a country or city in settings, and nameRes gives its
 * display string. Coordinates are decimal degrees, with south and west negative.
 */
package com.example.kiblasalat.domain.model

import com.example.kiblasalat.R
import com.example.kiblasalat.domain.repository.SettingsRepository

data class City(val key: String, val nameRes: Int, val latitude: Double, val longitude: Double)

data class Country(val key: String, val nameRes: Int, val cities: List<City>)

/**
 * The countries and cities that can be chosen by hand, with each city's coordinates.
 */
object Locations {
    val countries = listOf(
        Country("saudi_arabia", R.string.saudi_arabia, listOf(
            City("makkah", R.string.makkah, 21.4225, 39.8262),
            City("medina", R.string.medina, 24.4672, 39.6111)
        )),
        Country("morocco", R.string.morocco, listOf(
            City("casablanca", R.string.casablanca, 33.5731, -7.5898),
            City("rabat", R.string.rabat, 34.0209, -6.8416),
            City("marrakech", R.string.marrakech, 31.6295, -7.9811),
            City("fes", R.string.fes, 34.0181, -5.0078),
            City("tangier", R.string.tangier, 35.7595, -5.8340),
            City("agadir", R.string.agadir, 30.4278, -9.5981),
            City("oujda", R.string.oujda, 34.6814, -1.9086)
        )),
        Country("egypt", R.string.egypt, listOf(City("cairo", R.string.cairo, 30.0444, 31.2357))),
        Country("turkey", R.string.turkey, listOf(City("istanbul", R.string.istanbul, 41.0082, 28.9784))),
        Country("indonesia", R.string.indonesia, listOf(City("jakarta", R.string.jakarta, -6.2088, 106.8456))),
        Country("pakistan", R.string.pakistan, listOf(City("karachi", R.string.karachi, 24.8607, 67.0011))),
        Country("united_states", R.string.united_states, listOf(City("new_york", R.string.new_york, 40.7128, -74.0060)))
    )
}

/**
 * Stores a city chosen by hand as the location, in place of GPS.
 */
suspend fun SettingsRepository.storeCity(country: Country, city: City, name: String) {
    // Each call is a separate write, so observers can see the update part-way through, for example
    // the new country alongside the old coordinates.
    setSelectedCountry(country.key)
    setSelectedCity(city.key)
    // Coordinates come from the city entry, so choosing Rabat stores 34.0209 and -6.8416.
    setLatitude(city.latitude)
    setLongitude(city.longitude)
    setManualLocationName(name)
    setGpsSync(false)
}
