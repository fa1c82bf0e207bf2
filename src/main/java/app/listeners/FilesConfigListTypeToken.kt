package app.listeners

import com.weldero.android.models.FilesConfig

/**
 * Type token used to deserialize the list of [FilesConfig].
 */
class FilesConfigListTypeToken : f.i.b.d0.a<ArrayList<FilesConfig>>()
