/*
 * Builds a fresh Gson on every get() whose custom converters handle Calendar, ServerResponse, User
 * and its nested Access and PaymentProvider types, and PurchaseData.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Calendar

import javax.inject.Provider

import ru.taltenia.data.network.converters.general.CalendarConverter
import ru.taltenia.data.network.converters.purchase.PurchaseDataConverter
import ru.taltenia.data.network.converters.server.ServerConverter
import ru.taltenia.data.network.converters.user.UserAccessConverter
import ru.taltenia.data.network.converters.user.UserConverter
import ru.taltenia.data.network.converters.user.UserPaymentProviderConverter
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.data.PurchaseData
import ru.taltenia.domain.entities.network.server.ServerResponse

class NetworkModule_ProvideGsonFactory(
  val module: NetworkModule
) : Provider<Gson> {
  /**
   * Calendar is registered as a type hierarchy, so subclasses such as GregorianCalendar also go
   * through CalendarConverter; the other adapters are registered for their exact class only.
   */
  override fun get(): Gson = GsonBuilder()
      .registerTypeHierarchyAdapter(Calendar::class.java, CalendarConverter())
      .registerTypeAdapter(ServerResponse::class.java, ServerConverter())
      .registerTypeAdapter(User::class.java, UserConverter())
      .registerTypeAdapter(User.Access::class.java, UserAccessConverter())
      .registerTypeAdapter(User.PaymentProvider::class.java, UserPaymentProviderConverter())
      .registerTypeAdapter(PurchaseData::class.java, PurchaseDataConverter())
      .create()
}
