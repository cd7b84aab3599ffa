/*
 * Loads, stores and clears autosaved content keyed by type and object id; the repository is
 * field-injected and must be set before any call.
 */
package app.logic

import app.entity.AutosaveContentEntity
import app.persistence.TypedObjectRepository
import javax.inject.Inject

class TripContentLogic {

    @Inject
    lateinit var repository: TypedObjectRepository

    suspend fun fetchContent(type: String, objectId: String): AutosaveContentEntity? {
        return repository.findByTypeAndId(type, objectId)
    }

    suspend fun saveContent(content: AutosaveContentEntity) : Long {
        return repository.insert(content)
    }

    suspend fun clearContent(type: String, objectId: String) : Int {
        // Clearing updates the record with a new entity built from only type and id instead of
        // deleting it, and returns the update's Int result.
        return repository.update(AutosaveContentEntity(type, objectId))
    }
}
