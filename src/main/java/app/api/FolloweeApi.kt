package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PublicUserAttributes
import ns.f_2
import ns.s_2
import ns.t_2

/**
 * Nothing in these signatures is the imported api.Nothing, which takes precedence over Kotlin's
 * built-in Nothing. Dropping the import changes every type here.
 */
interface FolloweeApi {
    @f_2("v1/my/followees")
    fun getFolloweesByTimetable(@t_2("timetable_id") id: Int, @t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @f_2("v1/timetables/{id}/users")
    fun getTimetableUsers(@s_2("id") id: Int, @t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    /**
     * Shares its path with the other two followee calls. Only the key the id is sent under, here
     * event_timetable_id, tells them apart.
     */
    @f_2("v1/my/followees")
    fun getEventTimetableFollowees(@t_2("event_timetable_id") id: Int, @t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @f_2("v1/my/followees")
    fun getFollowees(@t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @f_2("v1/event_timetables/{id}/users")
    fun getEventTimetableUsers(@s_2("id") id: Int, @t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @f_2("v1/users")
    fun getUsers(@t_2("page") page: Int): ij.g<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>
}
