// Stand-in for the GlideSlider library: the caption animation; the app's slides have no caption, so it holds nothing.
package com.glide.slider.library.animations

class DescriptionAnimation
