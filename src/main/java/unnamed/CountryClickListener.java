package unnamed;

import android.view.View;

import ru.taltenia.cherry.ui.servers.adapters.CountryAdapter;
import ru.taltenia.domain.entities.country.Country;

/**
 * The adapter's listener is looked up at click time, so a listener replaced after binding is the
 * one that gets called.
 */
public final class CountryClickListener implements View.OnClickListener {
    // 0 handles the favorite toggle, 1 handles a click on the item itself
    public final int id;
    public final Object adapter;
    public final Object country;

    /**
     * Fields are untyped. A wrong adapter or country type fails with ClassCastException on click,
     * not here.
     */
    public CountryClickListener(int id, Object adapter, Object country) {
        this.id = id;
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        CountryAdapter countryAdapter;
        switch (this.id) {
            case 0: {
                countryAdapter = (CountryAdapter)this.adapter;
                Country favoriteCountry = (Country)this.country;
                countryAdapter.listener.onFavoriteClick(favoriteCountry);
                return;
            }
            case 1: {
                countryAdapter = (CountryAdapter)this.adapter;
                Country clickedCountry = (Country)this.country;
                countryAdapter.listener.onItemClicked(clickedCountry);
                return;
            }
        }
        // Any id other than 0 or 1 ends in a NullPointerException.
        throw null;
    }
}
