package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.FilesConfig

/**
 * Type token used to deserialize the list of [FilesConfig].
 */
class FilesConfigListTypeToken : TypeToken<ArrayList<FilesConfig>>()
