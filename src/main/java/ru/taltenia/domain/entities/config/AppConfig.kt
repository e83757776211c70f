package ru.taltenia.domain.entities.config

import ru.taltenia.domain.enums.ApplicationMode
import ru.taltenia.domain.enums.Flavour
import ru.taltenia.domain.enums.link.Link

/**
 * The app's config. The backend's address is a setting: the system property backend.url or the
 * environment variable BACKEND_URL, by default the backend stand-in on this machine. The
 * documents and social pages are served under it.
 */
class AppConfig : BaseConfig() {

    override val flavour: Flavour = Flavour.PRODUCTION

    override fun getBaseUrl(): String =
        (System.getProperty("backend.url") ?: System.getenv("BACKEND_URL") ?: "http://127.0.0.1:8080/")
            .let { if (it.endsWith("/")) it else "$it/" }

    override fun getLink(type: Link): String = "${getBaseUrl()}links/${type.name}"

    override fun getApplicationMode(): ApplicationMode = ApplicationMode.FULL
}
