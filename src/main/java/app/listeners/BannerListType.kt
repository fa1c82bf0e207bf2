package app.listeners

import com.weldero.android.models.Banners

/**
 * An empty subclass that fixes ArrayList<Banners> in its superclass signature, where reflection
 * can read it.
 */
class BannerListType : f.i.b.d0.a<ArrayList<Banners>>()
