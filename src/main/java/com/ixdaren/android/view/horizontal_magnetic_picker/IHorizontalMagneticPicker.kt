/*
 * Declares marker view and presenter interfaces, plus a selection callback that receives the
 * position and the item's data.
 */
package com.ixdaren.android.view.horizontal_magnetic_picker

interface IHorizontalMagneticPicker {

    interface IView

    interface IPresenter

    interface IListener {
        fun onItemSelect(position: Int, selectedData: HorizontalMagneticPickerItemData)
    }
}
