package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MyTimetablesAttributes
import com.solbevia.fespli.api.Nothing
import ij.g
import ns.a_2
import ns.p_2

interface MyTimetableService {
    /**
     * The same type is sent as the body and returned as the attributes.
     */
    @p_2("v1/my/timetables")
    fun updateMyTimetables(@a_2 params: MyTimetablesAttributes): g<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>
}
