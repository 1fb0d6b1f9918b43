/*
 * Implements many single-method callback interfaces in one class, and each method casts the stored
 * target to the type it expects. Methods with several bodies choose one by kind. The others ignore
 * kind. The caller must pair each target with a kind and callback that agree, because a mismatch
 * only shows up as a ClassCastException when the callback runs. The bodies cover several jobs:
 * turning a registration response bundle into a result or an IOException, grouping cursor rows
 * into a map, storing completers under locks, updating fragments from API results, and passing
 * IME-committed content to a view.
 */
package app.camera

import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.CheckoutAttributes
import com.solbevia.fespli.api.CheckoutRelathionships
import com.solbevia.fespli.api.CoinOrderableData
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.CoinOrderableCategory
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrderable
import com.solbevia.fespli.model.User
import com.quarizo.fes.R

import app.motion.Logger
import app.fragment.FragmentUtils
import app.action.AppAction
import app.action.AppState
import app.checkout2.CheckoutPaymentFragment2
import app.checkout2.CheckoutCompleteFragment
import app.coin.CoinExpirationFragment
import app.coin.CoinTransactionFragment
import app.coin.orderable.CoinOrderableListFragment
import help.HelpContentFragment
import app.home.UserFragment
import app.state.Checkout
import app.effects.CheckoutSoundPlayer
import ui.artistmerch.ArtistMerchFragment

import java.io.IOException
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback object; [kind] selects which callback body runs on [target].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
): z3.d_2, q6.g.a_2, fa.h_2<Any?, Void>,
    cc.b_2,
    androidx.camera.core.o_2.e_2,
    f0_2.e_2.a_2,
    Consumer<Any?>, x2.b_2.c_2<Any?>, k6.b_2.a_2<Any?>, fa.d_2<Any?>, k8.m_2.a_2<Any?>, s6.a_2.d_2, vc.a_2.a_3<Any?>, fa.a_2<Any?, Any?>,
    j6.q_2.a_2<Cursor, Any?>
{
    /**
     * kind is not consulted here. The target must be an ac.c_2 and the provider's value an ac.a_2,
     * or the casts throw.
     */
    override fun i(provider: vc.b_2<Any?>) {
        val self = target as ac.c_2

        // The message is written only when debug logging is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.")
        }

        self.b.set(provider.get() as ac.a_2)
    }

    override fun invoke(res: Any?) {
        // Kinds 12 and 13 have their own bodies. Every other kind falls into the n6.n_2 branch, so
        // a wrong kind fails only at the cast.
        when (kind) {
            12 -> {
                val i = target as n6.a1
                (res as n6.c1_2.c_2).o0(n6.d0_2.e0(i))
            }

            13 -> {
                val value = target as n6.q0_2
                val listener = res as n6.c1_2.c_2
                listener.n0(value)
            }

            else -> {
                val value = target as n6.n_2
                (res as n6.c1_2.c_2).J(value)
            }
        }
    }

    override fun a(i: Long): Long {
        return (target as s6.p_2).f(i)
    }

    /**
     * Groups rows by the long in column 0, and each id collects entries built from columns 1 and
     * 2. For example, rows (5,a,b), (7,c,d) and (5,e,f) leave keys 5 and 7, and 5 holds the
     * entries from both of its rows.
     */
    override fun apply(cursor: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = target as MutableMap<Long, MutableSet<j6.q_2.b_2>>
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = map[id]
            // The first time an id appears, its set is created and stored, so later rows for that
            // id add to the same set.
            if (set == null) {
                set = HashSet()
                map[id] = set
            }
            set.add(j6.q_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        // The result is always null. The output is the change made to the target map, and the
        // cursor is not closed here.
        return null
    }

    override fun h(err: x2.b_2.a_2<Any?>): Any? {
        // Each branch stores err on its target and returns a string label. Kinds 1 and 5 do the
        // store while holding the target's lock object.
        return when (kind) {
            1 -> {
                val session = target as e1_2
                synchronized(session.a) {
                    // Whether n is still null is passed with a message before n is replaced by
                    // err.
                    ib.e_2.E(session.n == null, "Release completer expected to be null")
                    session.n = err
                    "Release[session=$session]"
                }
            }

            4 -> {
                val call = target as tb.a_2<*>
                d0.e_2.g(false, call, err, ib.e_2.Y())
                "nonCancellationPropagating[$call]"
            }

            5 -> {
                val self = target as e0.k_2

                synchronized(self.b) {
                    self.i = err
                    "YuvToJpegProcessor-close"
                }
            }

            else -> {
                // Every kind other than 1, 4 and 5 lands here.
                val self = target as androidx.camera.view.e_2

                self.k.set(err)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun j(task: fa.i_2<Any?>) {
        when (kind) {
            // Kind 21 only calls the request's a(). Any other kind treats the target as the
            // application.
            21 -> {
                val request = target as bd.k0_2.a_2
                request.a()
            }

            else -> {
                val self = target as FespliApplication
                // k() is read as a token only when the task's o() is true, and a null token
                // schedules nothing.
                if (task.o()) {
                    val currentFirebaseToken = task.k() as String?
                    if (currentFirebaseToken != null) {
                        // The n_2 object built with kind 15 is posted to the main looper to run
                        // 5000 ms later.
                        Handler(Looper.getMainLooper()).postDelayed(n_2(self, currentFirebaseToken, 15), 5000L)
                    }
                }
            }
        }
    }

    override fun k(task: fa.i_2<Any?>): Any? {
        val bundle = task.l(IOException::class.java)
                as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in order: registration_id, then unregistered, then error. A bundle
        // holding both of the first two returns registration_id.
        var result = bundle.getString("registration_id")
        if (result != null) {
            return result
        }

        result = bundle.getString("unregistered")
        if (result != null) {
            return result
        }

        val error = bundle.getString("error")
        // The literal RST becomes INSTANCE_ID_RESET. Any other error text becomes the message
        // itself, so error=TIMEOUT throws IOException("TIMEOUT").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }

        if (error != null) {
            throw IOException(error)
        }

        // Reaching this point means none of the three keys held a string. The bundle is logged
        // with a stack trace before the call fails.
        Log.w(
            "FirebaseMessaging",
            "Unexpected response: $bundle", Throwable()
        )

        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun f(value: Any?): fa.i_2<Void>
    {
        // The target holds the token string for this callback, and the value must be the
        // subscriber.
        val token = target as String

        val subscriber = value as bd.g0_2

        // g() runs after the task is created and before the task is returned.
        val task = subscriber.e(bd.d0_2("U", token))

        subscriber.g()

        return task
    }

    override fun d(): Any? {
        // Kind 8 returns the target's u(). Every other kind passes each entry of ctx.b.U() to
        // ctx.c.b with 1 and returns null.
        return when (kind) {
        8 -> (target as j6.d_2).u()
            else -> {
                val ctx = target as i6.l_2
                for (entry in ctx.b.U()) {
                    ctx.c.b(entry, 1)
                }

                null
            }
        }
    }

    override fun b(handler: cc.a_2) {
        val self = target as zb.a_2
        // The type check and both registrations happen under the target's monitor, so they act as
        // one step for other code that locks the same object.
        synchronized(self) {
            // The handler is kept in c only while b is a cc.c_2, but it is passed to b in every
            // case.
            if (self.b is cc.c_2) {
                self.c.add(handler)
            }
            self.b.b(handler)
        }
    }

    override fun c(a: Any?) {
        when (kind) {
            23 -> {
                val fragment = target as ArtistMerchFragment
                val query = a as String
                fragment.applyQuery(query)
            }

            24 -> {
                val fragment = target as CheckoutPaymentFragment2
                val result = a as APIResource<*, *>
                // Any open dialog is dismissed first, whatever the result holds.
                val dialog = fragment.alertDialog
                if (dialog != null) {
                    dialog.dismiss()
                }

                val data = result.data as APIResourceData<*, *>
                // Relationship ids arrive as strings and are parsed with toIntOrNull, so a missing
                // or non-numeric id compares as null when matching included items.
                val rels = data.relationships as CheckoutRelathionships?
                val ordarable: ShopOrderable? = ShopOrderable.fromReservationIncluded(
                    (result.included as List<*>?).orEmpty()
                ).firstOrNull { (rels?.data?.data as PartialResourceData?)?.id?.toIntOrNull() == it.id }
                // A shop is looked up only after an orderable matched, and it must have a shopId
                // equal to the id in rels.included.
                val shop: Shop? = ordarable?.let { _ ->
                    Shop.fromReservationData((result.included as List<*>?).orEmpty()).firstOrNull {  (rels?.included?.data as PartialResourceData?)?.id?.toIntOrNull() == it.shopId }
                }
                // A Checkout exists only when both lookups succeed. Otherwise no coins are
                // deducted and no screen is shown.
                val checkout = if (ordarable != null && shop != null) {
                    val attributes = data.attributes as CheckoutAttributes
                    Checkout(
                        data.id.toInt(),
                        attributes.coinQuantity,
                        attributes.createdAt,
                        attributes.status,
                        ordarable,
                        shop,
                    )
                } else {
                    null
                }

                if (checkout != null) {
                    val attr = FragmentUtils.store(fragment)?.state as AppState?
                    val primaryUser = attr?.primaryUser
                    // A missing state or user counts as 0 coins, so the dispatched value can go
                    // negative: 0 minus a 30-coin checkout dispatches -30.
                    val coinQuantity = primaryUser?.coinQuantity ?: 0

                    FragmentUtils.store(fragment)
                        ?.dispatch(AppAction.UpdateUserAccountCoinQuantity(coinQuantity - checkout.coinQuantity))

                    val completeFragment = CheckoutCompleteFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("checkout", checkout)
                        }
                    }
                    FragmentUtils.showFragment(
                        fragment,
                        R.id.checkout_payment_container,
                        completeFragment,
                        "checkout_complete",
                    )

                    fragment.requireContext().let{ ctx ->
                        CheckoutSoundPlayer.soundId?.let { soundId ->
                            fun playSound() {
                                // A non-null savedVolume makes later calls return without playing.
                                // This also stops the first saved level from being overwritten by
                                // the raised one.
                                if (CheckoutSoundPlayer.savedVolume != null) {
                                    return
                                }

                                val am = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                CheckoutSoundPlayer.savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                                // Multiplying by 1f leaves the maximum unchanged, so a maximum of
                                // 15 stays 15.
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 1f).toInt(), 0)

                                CheckoutSoundPlayer.soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)

                                val handler = Handler(Looper.getMainLooper())
                                // Until savedVolume is reset to null, the check above blocks
                                // further plays.
                                handler.postDelayed(p4.d_2(ctx, 1), CheckoutSoundPlayer.restoreDelay)
                            }

                            playSound()
                        }
                    }
                }
            }

            25 -> {
                val fragment = target as CoinExpirationFragment
                val error = a as Throwable
                // Stops the refresh indicator after a failed fetch. Kinds 25 and 26 run this same
                // body on different fragments.
                val swl = fragment.swipeRefreshLayout
                swl.isRefreshing = false
                Logger.log("Failed to fetch transactions $error")
            }

            26 -> {
                val fragment = target as CoinTransactionFragment
                val error = a as Throwable
                val swl = fragment.swipeRefreshLayout
                swl.isRefreshing = false
                Logger.log("Failed to fetch transactions $error")
            }

            27 -> {
                val fragment = target as CoinOrderableListFragment
                val result = a as APIResource<*, *>
                val categories = CoinOrderableCategory.fromIncludedData((result.included as List<*>?).orEmpty())
                val coinOrderables = ArrayList<CoinOrderable>()
                @Suppress("UNCHECKED_CAST")
                val coll = result.data as Iterable<CoinOrderableData>
                for (elem in coll) {
                    // An item is kept only if its category id matches one of the included
                    // categories. Items with no match are dropped.
                    val cat = categories.firstOrNull {
                        it.id == (elem.relationships?.data?.data as PartialResourceData?)?.id?.toIntOrNull()
                    }
                    val item = cat?.let { CoinOrderable(elem, cat) }
                    item?.let { coinOrderables.add(item) }
                }

                fragment.items = coinOrderables
                // The category is the first included category, rebuilt from the same list, or null
                // when none are included.
                fragment.category = CoinOrderableCategory.fromIncludedData((result.included as List<*>?).orEmpty()).firstOrNull()
                // Both fields are set before updateItems so that the refresh sees them.
                fragment.updateItems()
            }

            28 -> {
                val fragment = target as HelpContentFragment
                val result = a as APIResource<*, *>

                @Suppress("UNCHECKED_CAST")
                val cats = result.included as List<APIResourceData<*, *>>?
                val category = cats?.map { HelpCategory(it) }?.firstOrNull()

                fragment.help = category?.let { Help(result.data as APIResourceData<*, *>, it) }
                fragment.renderContent()
            }

            else -> {
                // This branch covers every kind not listed above.
                val fragment = target as UserFragment
                val ori = a as APIResource<*, *>

                val dialog = fragment.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }

                // The User is built from the whole resource and dispatched only after the dialog
                // is dismissed.
                val user = User(ori)
                FragmentUtils.store(fragment)?.dispatch(
                    AppAction.SignedOut(user)
                )
            }
        }
    }

    /**
     * Hands content committed by the IME to the view as received content.
     */
    override fun e(p0: z3.e_2, flags: Int, bundle: Bundle?): Boolean {
        val v = target as View
        // Flag 1 asks for read permission on the content URI.
        val bundle = if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // If this call throws, the content is refused with false before anything reaches the
            // view.
            try {
                p0.a.b()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e
                )
                return false
            }
            val inputContentInfo = p0.a.d() as InputContentInfo
            // The caller's extras are copied rather than changed, and the content info is added to
            // the copy.
            if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }.apply {
                putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo
                )
            }
        } else {
            // Below API 25, or when the flag is clear, the original extras pass through unchanged.
            bundle
        }

        val proxy = ClipData(
            p0.a.getDescription(),
            ClipData.Item(p0.a.a())
        )
        // Both builder paths take the same single-item clip and the source value 2.
        val builder: w3.c_2.b_2 = if (Build.VERSION.SDK_INT >= 31) {
            w3.c_2.a_2(proxy, 2)
        } else {
            w3.c_2.c_3(proxy, 2)
        }
        builder.b(p0.a.c())
        builder.a(bundle)
        // The method returns true only when the call returns null.
        return w3.d0_2.n(v, builder.build()) == null
    }
}
