/*
 * Converts a parsed fitment search response into the app's general SearchModel, so automotive
 * results can follow the same display path as ordinary search results. Gson fills searchResults
 * from the "SearchResults" key. The static toSearchModel then reads that field and copies the
 * items, the filters, the category path, the count and the response code into the SearchModel. It
 * also flags the result as automotive.
 */
package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * modal to handle Fitment model.
 */
public class FitmentProductsResponse extends SALResponseModel implements Serializable {
    /**
     * Package-private with no access modifier, so classes in this package can read or assign it
     * without going through the accessors.
     */
    @Expose
    @SerializedName( "SearchResults" )
    FitmentProducts searchResults;


    public FitmentProducts getSearchResults() {
        return searchResults;
    }

    public void setSearchResults( FitmentProducts searchResults ) {
        this.searchResults = searchResults;
    }

    /**
     * toSearchModel, method used to convert a fitment products response to a search model.
     *
     * @param fitmentProductsResponse the payload response of Product model
     *
     * @return returns Search Model
     */
    public static SearchModel toSearchModel( FitmentProductsResponse fitmentProductsResponse ) {

        SearchModel responseModel = new SearchModel();
        // A null response yields an empty SearchModel instead of throwing, so every call returns a
        // non-null model.
        if ( fitmentProductsResponse == null ) {
            return responseModel;
        }
        responseModel.setItems( FitmentProducts.toSearchItemDetailsArrayList( fitmentProductsResponse.getSearchResults() ) );
        responseModel.setCategories( null );
        responseModel.setNlevelCategories( null );
        responseModel.setProductHierarchy( null );
        responseModel.setWhiteListCacheData( null );
        responseModel.setSearchMetaDataModel( null );


        SearchMetaDataModel metadata = new SearchMetaDataModel();
        metadata.setPageType( null );
        // The category path and filters are set only when at least one filter product exists;
        // otherwise both are left unset on the metadata.
        if ( !fitmentProductsResponse.getSearchResults().getFilterProducts().isEmpty() ) {
            // The category path is taken from the first filter value of the first filter product
            // only; any other filter products do not affect it.
            metadata.setCatGroupPath( fitmentProductsResponse.getSearchResults().getFilterProducts().get( 0 ).getFilterValues().get( 0 ).getCategory() );
            metadata.setFilters( AutomotiveFilter.totoSearchFiltersArray( fitmentProductsResponse.getSearchResults().getFilterProducts() ) );
        }

        metadata.setCount( fitmentProductsResponse.getSearchResults().getProductCount() );
        metadata.setLimit( null );
        metadata.setOffset( null );
        metadata.setAutoCorrectedKeyword( null );
        metadata.setCanonicalUrl( null );
        metadata.setCatPredictInd( false );
        metadata.setDiscoverySearchInd( false );
        metadata.setIsZipCodeRequired( false );
        metadata.setMarketplaceSellersCount( null );
        metadata.setPrimaryPath( null );
        metadata.setRedirectionLevel( null );
        metadata.setRedirectUrl( null );

        responseModel.setResponseCode( fitmentProductsResponse.getResponseCode() );
        responseModel.setSearchMetaDataModel( metadata );


        // Marks the result as built by this automotive conversion, so consumers can tell it apart
        // from SearchModels made elsewhere.
        responseModel.setIsAutomotiveSearch( true );

        return responseModel;
    }
}
