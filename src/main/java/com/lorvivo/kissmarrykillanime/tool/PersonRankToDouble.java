/*
 * Gives a Person's rank as a double for stream or comparator use. An argument that is not a Person
 * throws ClassCastException.
 */
package com.lorvivo.kissmarrykillanime.tool;

import com.lorvivo.kissmarrykillanime.model.Person;

import java.util.function.ToDoubleFunction;

public final class PersonRankToDouble implements ToDoubleFunction
{
    @Override
    public final double applyAsDouble(Object obj)
    {
        return (double) ((Person) obj).getRank();
    }
}
