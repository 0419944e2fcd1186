/*
 * Callable action sending ConfigSync a request event that carries the config repository.
 */
package co.solsatra

import config.ConfigRepository
import configsync.ConfigSync

class ConfigSyncAction(private val repository: ConfigRepository) {
    suspend operator fun invoke() {
        ConfigSync.sync(ConfigSync.Event.Request(repository))
    }
}
