package com.u.calculator.tools.api;

import com.u.calculator.tools.model.RateResponse;

/**
 * The currency-rate service, called through ApiClient.createApi. Each endpoint is relative to the
 * service's base address (the tax_api_base setting); the arguments fill its placeholders in order.
 */
public interface TaxApi {

    /**
     * The rate from one currency to another: error_code "0" and result[0].rate on success.
     */
    @ApiEndpoint("exchange/query?key=%s&from=%s&to=%s")
    RateResponse queryRate(String key, String from, String to);

    /**
     * Every currency the service knows: error_code "0" and result.list of {code, name} on success.
     */
    @ApiEndpoint("exchange/currency?key=%s")
    ApiResponse fetchTaxList(String key);
}
