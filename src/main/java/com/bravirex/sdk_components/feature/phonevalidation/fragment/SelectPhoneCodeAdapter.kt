/*
 * Adapter for a searchable list of country dialing codes, which is also the SearchView's text
 * listener. Typed text goes into query, the mediator recomputes the filtered list, and its
 * observer redraws every row. A tapped row updates the remembered selected code and publishes the
 * country through selectedPhoneCode. The list reaches the adapter only through postValue and an
 * observer tied to the lifecycle owner, so the adapter reports zero items until the first list is
 * delivered.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import java.util.Locale

internal class SelectPhoneCodeAdapter(
    lifecycleOwner: LifecycleOwner,
    private val allCountries: List<Country>,
    private var selectedCountryCode: String,
    private val bodyTextColor: Int,
) : RecyclerView.Adapter<PhoneCodeViewHolder>(), SearchView.OnQueryTextListener {

    val selectedPhoneCode = MutableLiveData<Country>()
    val query = MutableLiveData<String>()

    private val phones = MediatorLiveData<List<Country>>()

    init {
        phones.addSource(query) { query ->
            phones.postValue(filterPhones(allCountries, query))
        }
        phones.observe(lifecycleOwner) {
            notifyDataSetChanged()
        }
        phones.postValue(allCountries)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhoneCodeViewHolder {
        val viewLayout = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.metamap_item_phone_code, viewGroup, false)
        return PhoneCodeViewHolder(viewLayout, bodyTextColor)
    }

    override fun onBindViewHolder(holder: PhoneCodeViewHolder, position: Int) {
        // The non-null assertion rests on getItemCount: a position only exists after it has seen a
        // non-null list.
        val phoneCode = phones.value!![position]
        holder.bind(phoneCode, phoneCode.code == selectedCountryCode) {
            selectedCountryCode = phoneCode.code
            selectedPhoneCode.postValue(it)
        }
    }

    override fun getItemCount(): Int = phones.value?.size ?: 0

    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(newText: String?): Boolean {
        query.postValue(newText.orEmpty())
        return true
    }

    /**
     * Keeps, in their original order, the countries whose code, dialing-code digits or name start
     * with the query, ignoring case under the default locale. For example, the query 4 keeps a
     * dialing code of 44 but not 34. A null or blank query returns the input list itself.
     */
    private fun filterPhones(phones: List<Country>, query: String?): List<Country> {
        if (query.isNullOrBlank()) {
            return phones
        }
        val destination: MutableList<Country> = ArrayList()
        for (phone in phones) {
            val lowercaseQuery = query.lowercase(Locale.getDefault())
            if (phone.code.lowercase(Locale.getDefault()).startsWith(lowercaseQuery) ||
                phone.dialingCode.toString().lowercase(Locale.getDefault()).startsWith(lowercaseQuery)
                || phone.name.lowercase(Locale.getDefault()).startsWith(lowercaseQuery)
            ) {
                destination.add(phone)
            }
        }
        return destination
    }
}
