/*
 * Routes a tap on a country row to the adapter's listener, with the stored id choosing which
 * callback receives the stored country.
 */
package ru.taltenia.cherry.ui.servers.adapters;

import android.view.View;

import ru.taltenia.domain.entities.country.Country;

public final class CountryClickListener implements View.OnClickListener {
    // 0 handles the favorite toggle, 1 handles a click on the item itself
    public final int id;
    public final CountryAdapter adapter;
    public final Country country;

    public CountryClickListener(int id, CountryAdapter adapter, Country country) {
        this.id = id;
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                // The adapter's listener is read at click time, so whichever listener the adapter
                // holds when the tap happens is the one called.
                this.adapter.listener.onFavoriteClick(this.country);
                return;
            }
            case 1: {
                this.adapter.listener.onItemClicked(this.country);
                return;
            }
        }
        throw new NullPointerException();
    }
}
