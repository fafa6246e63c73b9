/*
 * Empty model whose companion names the "usernames" collection.
 */
package com.obretia.minovan.models.firestore

class Username {

    constructor() {
    }

    companion object {
        const val COLLECTION_NAME = "usernames"
    }
}
