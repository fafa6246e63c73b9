/*
 * Plain holder pairing a name with its continent and region.
 */
package com.obretia.minovan.models.local

class CountryRegion(
    var name: String,
    var continent: String,
    var region: String
)
