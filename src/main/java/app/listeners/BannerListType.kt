/*
 * Captures ArrayList<Banners> as a Gson TypeToken so JSON arrays deserialize despite erasure.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.Banners

class BannerListType : TypeToken<ArrayList<Banners>>()
