/*
 * Ticket price states as ints 1 to 3: free, full price, discounted.
 */
package tv.torridex.recruit.common.constants;

public interface CardState {

    int TICKET_FREE = 1;//免费
    int TICKET_NO_DISCOUNT = 2;//不打折
    int TICKET_DISCOUNT = 3;//打折
}
