/*
 * Adds nothing to BaseView; the rating screen uses only its shared calls.
 */
package ru.taltenia.cherry.ui.rating

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

interface RatingMvpView : BaseView
