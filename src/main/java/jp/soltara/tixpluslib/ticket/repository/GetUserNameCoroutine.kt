/*
 * Looks up a user's name on the IO dispatcher and passes it back through a reference the caller
 * owns.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.model.UsersDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//region コルーチン
suspend fun TicketCommonRepository.getUserNameCoroutine(
    res: Ref.ObjectRef<UsersDao.UserName?>,
    userId: Int
) = withContext(Dispatchers.IO) {
    // Overwrites whatever the reference held before.
    res.element = usersDao.getUserName(userId)
}
