package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;

import java.util.Collection;

/**
 * A chainable query over connection records. contains, limit and sort each return a
 * ConnectionRecordSet, so filters compose before asCollection() yields results. START_DATE is the
 * only sortable property, and asc selects the direction.
 */
public interface ConnectionRecordSet {

    /**
     * Sortable properties of a connection record
     */
    enum SortableProperty {START_DATE}

    /**
     * Convert this connection record set into a collection for data
     * iteration and manipulation.
     *
     * @throws EvneTecException
     *     If an error occurs getting results
     */
    Collection<ConnectionRecord> asCollection() throws EvneTecException;

    /**
     * Get a subset of this connection record set containing only
     * records which contain the specified substring.
     *
     * @param substring
     *     The string to match
     */
    ConnectionRecordSet contains(String substring) throws EvneTecException;

    /**
     * Limit the amount of records this set returns
     *
     * @param limit
     *     The maximum number of records in this set
     *
     */
    ConnectionRecordSet limit(int limit) throws EvneTecException;

    /**
     * Sort this record set by the given property.
     *
     * @param property
     *     The property to sort by
     */
    ConnectionRecordSet sort(SortableProperty property, boolean asc) throws EvneTecException;

}
