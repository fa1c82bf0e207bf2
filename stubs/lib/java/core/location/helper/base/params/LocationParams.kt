// Stand-in for the location helper library: request settings; the stand-in takes the platform defaults, so it holds none.
package core.location.helper.base.params

class LocationParams
