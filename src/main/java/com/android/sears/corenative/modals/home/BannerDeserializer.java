/*
 * Builds a HomeBanner from JSON in two passes. A plain Gson first binds the whole object. Then
 * each of five keys is read again, so that both a single string and an array of strings end up as
 * a List<String> passed to the matching setter. The plain Gson has no custom adapters, so it does
 * not call this deserializer again.
 */
package com.android.sears.corenative.modals.home;

import com.android.sears.home.models.HomeBanner;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerDeserializer implements JsonDeserializer<HomeBanner>
{

	@Override
	public HomeBanner deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
	{
		// Throws IllegalStateException when the element is not a JSON object, for example an array
		// or a primitive.
		JsonObject json = jsonElement.getAsJsonObject();
		Gson gson = new Gson();
		HomeBanner bannerDataModel = gson.fromJson(jsonElement, HomeBanner.class);
		List<String> name;
		// Each of the five keys must be present, because json.get returns null for a missing key
		// and calling isJsonArray on that throws. An explicit JSON null is not an array, so it
		// becomes a one-element list holding null. For example, "name": "Sale" gives ["Sale"],
		// while "name": ["A","B"] stays ["A","B"].
		if(json.get("name").isJsonArray())
			name = gson.fromJson(json.get("name"), new TypeToken<List<String>>(){}.getType());
		else
		{
			String nameString = gson.fromJson(json.get("name"), String.class);
			name = new ArrayList<>();
			name.add(nameString);
		}

		bannerDataModel.setName(name);


		List<String> clickURL;
		if(json.get("clickURL").isJsonArray())
			clickURL = gson.fromJson(json.get("clickURL"), new TypeToken<List<String>>(){}.getType());
		else
		{
			String clickURLString = gson.fromJson(json.get("clickURL"), String.class);
			clickURL = new ArrayList<>();
			clickURL.add(clickURLString);
		}

		bannerDataModel.setClickURL(clickURL);

		List<String> image;
		if(json.get("image").isJsonArray())
			image = gson.fromJson(json.get("image"), new TypeToken<List<String>>(){}.getType());
		else
		{
			String imageString = gson.fromJson(json.get("image"), String.class);
			image = new ArrayList<>();
			image.add(imageString);
		}

		bannerDataModel.setImage(image);

		List<String> platform;
		if(json.get("platform").isJsonArray())
			platform = gson.fromJson(json.get("platform"), new TypeToken<List<String>>(){}.getType());
		else
		{
			String platformString = gson.fromJson(json.get("platform"), String.class);
			platform = new ArrayList<>();
			platform.add(platformString);
		}

		bannerDataModel.setPlatform(platform);

		List<String> segment;
		if(json.get("segment").isJsonArray())
			segment = gson.fromJson(json.get("segment"), new TypeToken<List<String>>(){}.getType());
		else
		{
			String segmentString = gson.fromJson(json.get("segment"), String.class);
			segment = new ArrayList<>();
			segment.add(segmentString);
		}

		bannerDataModel.setSegment(segment);

		return bannerDataModel;
	}
}
