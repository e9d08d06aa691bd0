/*
 * Orders reviews by the list's sort options: the constructor takes one sortBy value, and compare
 * hands every pair to the matching helper. The rating sorts read the first attribute rating as a
 * float, the usefulness sort reads the helpful count as an int, and the date sorts parse
 * publishedDate with a fixed US-locale pattern, so each helper expects those strings in a form it
 * can parse.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFilterFragment.SortByValues;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ReviewComparator implements Comparator<Review> {

    /**
     * One of the SortByValues constants; the value is not checked until compare runs.
     */
    int sortBy;

    public ReviewComparator(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public int compare(Review review1, Review review2) {

        switch (sortBy) {
            case SortByValues.NEWEST:
                return sortNewest(review1, review2);
            case SortByValues.OLDEST:
                return sortOldest(review1, review2);
            case SortByValues.LOW_RATED:
                return sortLowRated(review1, review2);
            case SortByValues.MOST_USEFUL:
                return sortMostUseful(review1, review2);
            case SortByValues.TOP_RATED:
                return sortTopRated(review1, review2);
            case SortByValues.VERIFIED_PURCHASE:
                return sortVerifiedPurchase(review1, review2);
            default:
                // An unknown value fails only when a comparison actually happens, not when the
                // comparator is constructed.
                throw new IllegalArgumentException("Unknown SortBy parameter");

        }


    }

    private int sortVerifiedPurchase(Review review1, Review review2) {

        // Boolean orders false before true, so comparing b2 to b1 puts buyers first: with b1 true
        // and b2 false the result is -1, and review1 comes first.
        Boolean b1 = review1.getAuthor().getBuyer();
        Boolean b2 = review2.getAuthor().getBuyer();
        return (b2.compareTo(b1));


    }

    /**
     * The higher first rating sorts first; for ratings 4.5 and 3.0 the result is -1.
     */
    private int sortTopRated(Review review1, Review review2) {
        List<AttributeRating> att1 = review1.getAttributeRating();
        List<AttributeRating> att2 = review2.getAttributeRating();
        float r1 = Float.parseFloat(att1.get(0).getAttributeValue());
        float r2 = Float.parseFloat(att2.get(0).getAttributeValue());

        int value = 0;
        if (r1 > r2)
            value = -1;
        else if (r1 == r2)
            value = 0;
        else
            value = 1;
        return value;
    }

    /**
     * Helpful counts arrive as strings, and a higher count sorts first; for example, 12 against 7
     * gives -1.
     */
    private int sortMostUseful(Review review1, Review review2) {
        int r1 = Integer.parseInt(review1.getHelpfulCount());
        int r2 = Integer.parseInt(review2.getHelpfulCount());

        int value = 0;
        if (r1 > r2)
            value = -1;
        else if (r1 == r2)
            value = 0;
        else
            value = 1;
        return value;
    }

    /**
     * Reverse of sortTopRated: the lower first rating sorts first, so 2.0 against 4.0 gives -1.
     */
    private int sortLowRated(Review review1, Review review2) {
        List<AttributeRating> att1 = review1.getAttributeRating();
        List<AttributeRating> att2 = review2.getAttributeRating();
        float r1 = Float.parseFloat(att1.get(0).getAttributeValue());
        float r2 = Float.parseFloat(att2.get(0).getAttributeValue());

        int value = 0;
        if (r1 < r2)
            value = -1;
        else if (r1 == r2)
            value = 0;
        else
            value = 1;
        return value;
    }

    private int sortNewest(Review review1, Review review2) {

        // publishedDate must match this pattern, for example "Mon, Jan 05, 2015", in English
        // whatever the device's locale. A date that does not parse sorts last.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = formatter.parse(review1.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = formatter.parse(review2.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (d1 == null && d2 == null)
            return 0;
        if (d2 == null)
            return -1;
        if (d1 == null)
            return 1;
        else
            return d2.compareTo(d1);
    }

    /**
     * Parses dates the same way as sortNewest but sorts ascending, and a date that does not parse
     * sorts first: with review1 unparseable and review2 valid the result is -1.
     */
    private int sortOldest(Review review1, Review review2) {

        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = formatter.parse(review1.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = formatter.parse(review2.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (d1 == null && d2 == null)
            return 0;
        if (d1 == null)
            return -1;
        if (d2 == null)
            return 1;
        else
            return d1.compareTo(d2);

    }
}
