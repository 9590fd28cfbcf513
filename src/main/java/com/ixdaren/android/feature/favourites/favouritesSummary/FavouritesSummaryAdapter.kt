/*
 * Binds a possibly-null list of favourite detail models to list rows. Each row gets its model set
 * on the data binding, the product's round logo, and a play button that is tinted with the product
 * theme colour and given the favourite id and the add-to-cart callback. A tap on the row reports
 * the favourite id to the callback and opens the details screen, but only while the favourite list
 * screen is the current destination. setFavourites replaces the list and rebinds every row; while
 * the list is null the count is zero.
 */
package com.ixdaren.android.feature.favourites.favouritesSummary

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.extension.entryTypeFavList
import com.ixdaren.android.feature.favourites.SelectedFavourite
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.buttons.cart.AddToCartButton
import com.ixdaren.model.FavouriteDetailsModel
import com.syretra.android.R
import com.syretra.android.databinding.FavListItemBinding

/**
 * favouritesList stays null until setFavourites supplies one. callback receives the selected
 * favourite id, and addToCartCallBack is handed to each row's play button.
 */
class FavouritesSummaryAdapter(
        private var favouritesList: List<FavouriteDetailsModel>?,
        private val callback: SelectedFavourite,
        private val addToCartCallBack: AddToCartButton.IAddCartButton) : RecyclerView.Adapter<FavouritesSummaryAdapter.FavouriteItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binder = FavListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteItemViewHolder(binder)
    }

    override fun onBindViewHolder(favouriteItemViewHolder: FavouriteItemViewHolder, position: Int) {
        with(favouriteItemViewHolder.favListItemBinding.root) {
            // A null list leaves the binding's model null.
            favouriteItemViewHolder.favListItemBinding.model = this@FavouritesSummaryAdapter.favouritesList?.let { it[position] }

            // Nothing is reported or navigated once the controller is on any destination other
            // than favouriteListNewFragment.
            InstrumentationCallbacks.setOnClickListenerCalled(this, View.OnClickListener {
                this@FavouritesSummaryAdapter.favouritesList?.let {
                    if (favouriteItemViewHolder.favListItemBinding.root.findNavController().currentDestination?.id == R.id.favouriteListNewFragment) {
                        // The selected id reaches the callback before navigation starts.
                        callback.onItemSelected(it[position].favouriteId)
                        favouriteItemViewHolder.favListItemBinding.root.findNavController().navigate(R.id.action_favouritesList_to_favouriteDetails)
                    }
                }
            })

            favouritesList?.let {
                val id = it[position].favouriteId
                // The id and callback are set on every bind, so a recycled row never keeps a
                // previous item's favourite id.
                this.findViewById<AddToCartButton>(R.id.btn_fav_item_play).apply {
                    setFavouriteId(id)
                    setCallback(addToCartCallBack)
                }
            }

            // A tap on the play button reports the same favourite id to the callback, but does not
            // navigate.
            InstrumentationCallbacks.setOnClickListenerCalled(this.findViewById<AddToCartButton>(R.id.btn_fav_item_play), View.OnClickListener {
                favouritesList?.let { callback.onItemSelected(it[position].favouriteId) }
            })

            favouritesList?.let {
                val companyId = LottoHelper.getCompanyId()
                val model = it[position]

                val gameIcon = this.findViewById<ImageView>(R.id.image_fav_item_game_icon)

                // The theme is chosen by the current company id and the model's product id.
                val theme = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(model.productId)
                gameIcon.setImageDrawable(Syretra.getAndroidHelper().getDrawable(theme.productLogoInCircle))

                val theme2 = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(model.productId)
                val tintColour = theme2.tintColor
                // SRC_ATOP paints the tint only over the background's existing pixels, so the
                // button keeps its shape.
                this.findViewById<AddToCartButton>(R.id.btn_fav_item_play).background.setColorFilter(ContextCompat.getColor(context, tintColour), PorterDuff.Mode.SRC_ATOP)

                // set the label description
                val txtProductDesc = this.findViewById<TextView>(R.id.txt_fav_item_product_desc)
                txtProductDesc.text = model.entryTypeFavList()

            }

        }
    }

    override fun getItemCount(): Int {
        // The count is zero when no list has been set.
        return favouritesList?.let { return favouritesList!!.size } ?: 0
    }

    class FavouriteItemViewHolder(val favListItemBinding: FavListItemBinding) : RecyclerView.ViewHolder(favListItemBinding.root)

    /**
     * notifyDataSetChanged rebinds every visible row, with no item-level diff.
     */
    fun setFavourites(favs: List<FavouriteDetailsModel>) {
        this.favouritesList = favs
        this.notifyDataSetChanged()
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)
}
