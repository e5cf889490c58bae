/*
 * Holds the selected media list and a type value that defaults to 2.
 */
package com.lornerix.app.bean

import com.luck.picture.lib.entity.LocalMedia

data class PictureInfo(
    var type:Int = 2,
    var selectList:ArrayList<LocalMedia> = arrayListOf()
) { constructor(pictureData: ArrayList<LocalMedia>) : this(selectList = pictureData) }
