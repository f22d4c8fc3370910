/*
 * Maps a People lookup to a Result2: null gives NO_PEOPLE, and any non-null value gives SUCCESS.
 */
package com.lanvirel.service.common.result;

import com.lanvirel.common.people.People;

public class PeopleResultMapper {

    public Result2 resultFor(People people) {
        if (people == null) {
            return Result2.NO_PEOPLE;
        } else {
            return Result2.SUCCESS;
        }
    }
}
