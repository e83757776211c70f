/*
 * Keeps the VPN connection state between the app and a strongSwan-based service. connect saves a
 * single IKEv2 EAP profile built from the server and the stored device credentials, and commands
 * (Connect, Start, Stop) go out on a command stream that the service listens to. The service
 * reports back through submitConnectVpnStatus, and the repository passes the status on to a
 * replaying status stream. The last command and the last status are also kept in fields so the
 * synchronous getters can answer. A reconnect flag lets restartVpnService stop a live connection,
 * hide intermediate statuses and start again when the service reports NoneStatus.
 */
package ru.taltenia.data.repositories

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.subjects.PublishSubject
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.VpnType
import ru.taltenia.core.isConnected
import ru.taltenia.core.log
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.enums.connection.Connect
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.ConnectingStatus
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.enums.connection.Start
import ru.taltenia.domain.enums.connection.Stop
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class VpnRepositoryImpl(
    private val vpnProfileDataSource: VpnProfileDataSource,
    private val preferencesStorage: PreferencesStorage
) : VpnRepository {

    private var server: Server? = null
    private var currentConnectionType: ConnectionType? = null

    private var lastConnectionCommand: ConnectionCommand? = null
    /**
     * This stays null until the first status arrives, and getConnectVpnStatus reports null as
     * NoneStatus.
     */
    private var lastVpnStatusSubscriptionStatus : ConnectVpnStatus? = null

    /**
     * This is true from restartVpnService until a connected or error status arrives, and while it
     * is true other statuses are not published.
     */
    private var isReconnectInProcess = false

    /**
     * Commands sent before the service subscribes are lost, and lastConnectionCommand only
     * remembers the latest one.
     */
    private val serviceNavigatorSubscription = PublishSubject.create<ConnectionCommand>()
    /**
     * A BehaviorProcessor replays the latest status to each new subscriber.
     */
    private val vpnStatusSubscription = BehaviorProcessor.create<ConnectVpnStatus>()

    override fun connect(server: Server): VpnProfile {
        this.server = server
        val serverAddress = server.host.replace("https://", "")

        val defaultProfile = VpnProfile().apply {
            localId = server.id
            name = "defaultProfile"
            gateway = serverAddress
            remoteId = serverAddress
            password = preferencesStorage.devicePassword
            username = preferencesStorage.deviceId
            vpnType = VpnType.IKEV2_EAP
        }

        val createdProfile = try {
            vpnProfileDataSource.open()

            // Every stored profile is deleted first, so the new profile is the only one left.
            for (profile in vpnProfileDataSource.allVpnProfiles) {
                vpnProfileDataSource.deleteVpnProfile(profile)
            }

            // A failure in close is only logged, so the inserted profile is still returned.
            vpnProfileDataSource.insertProfile(defaultProfile).apply {
                try {
                    vpnProfileDataSource.close()
                } catch (exception: Exception) {
                    log(exception)
                }
            }
        } catch (exception: Exception) {
            // If open, delete or insert throws, the profile falls back to the unsaved
            // defaultProfile.
            log(exception)
            defaultProfile
        }

        // Recording the Connect command makes isAvailableToConnect return true.
        val connect = Connect(createdProfile)
        lastConnectionCommand = connect
        serviceNavigatorSubscription.onNext(connect)
        return createdProfile
    }

    override fun getConnectVpnStatus(): ConnectVpnStatus {
        return lastVpnStatusSubscriptionStatus ?: NoneStatus
    }

    override fun getCurrentConnectionType(): ConnectionType? {
        return currentConnectionType
    }

    override fun getCurrentServer(): Server? {
        return server
    }

    override fun isAvailableToConnect(): Boolean {
        // This is true before any command has been sent (null is not Stop) and after a Connect or
        // Start.
        return lastConnectionCommand !is Stop
    }

    override fun isVpnConnected(): Boolean {
        return lastVpnStatusSubscriptionStatus is ConnectedStatus
    }

    override fun restartVpnService(connectionType: ConnectionType) {
        // The flag is set before either branch, so the statuses caused by the Stop or Start below
        // go through the reconnect filter.
        isReconnectInProcess = true

        // When connected, only a Stop is sent. The saved type is used for the restart once
        // submitConnectVpnStatus sees NoneStatus.
        if(isVpnConnected()) {
            currentConnectionType = connectionType

            isReconnectInProcess = true
            setCommand(Stop)
        } else {
            startConnection(connectionType)
        }

        // ConnectingStatus is published at once and stays visible, because the filter hides
        // statuses until the connection succeeds or fails.
        setStatus(ConnectingStatus)
    }

    private fun setStatus(status: ConnectVpnStatus) {
        lastVpnStatusSubscriptionStatus = status
        vpnStatusSubscription.onNext(status)
    }

    private fun setCommand(command: ConnectionCommand) {
        lastConnectionCommand = command
        serviceNavigatorSubscription.onNext(command)
    }

    override fun startConnection(connectionType: ConnectionType) {
        currentConnectionType = connectionType
        setCommand(Start(connectionType))
    }

    override fun stopConnection() {
        currentConnectionType = null
        // Clearing the flag means the NoneStatus that follows this stop is published instead of
        // triggering a restart.
        isReconnectInProcess = false

        setCommand(Stop)
    }

    override fun submitConnectVpnStatus(status: ConnectVpnStatus) {
        // While a reconnect is running, statuses where isConnected() holds and errors end it,
        // NoneStatus sends Start again, and any other status is dropped.
        if(isReconnectInProcess) {
            if(status.isConnected() || status is ErrorStatus) {
                isReconnectInProcess = false

                lastVpnStatusSubscriptionStatus = status
                vpnStatusSubscription.onNext(status)
            } else if(status is NoneStatus) {
                // The service stopped during a reconnect: start it again with the saved type
                val start = Start(currentConnectionType!!)

                // The Start is recorded the same way setCommand would record it, so
                // isAvailableToConnect stays true.
                lastConnectionCommand = start
                serviceNavigatorSubscription.onNext(start)
            }
        } else {
            // Outside a reconnect every status is stored and published unchanged.
            lastVpnStatusSubscriptionStatus = status
            vpnStatusSubscription.onNext(status)
        }
    }

    override fun subscribeVpnCommands(): Observable<ConnectionCommand> {
        return serviceNavigatorSubscription
    }

    override fun subscribeVpnStatus(): Flowable<ConnectVpnStatus> {
        return vpnStatusSubscription
    }
}
