/*
 * Declares the app's persisted settings as injectable singletons. A single SharedPreferences file
 * is opened from the Application, and a set of StringPreference and BooleanPreference wrappers
 * each address one key in that file. Every wrapper method takes that SharedPreferences as its only
 * input, so all settings share one file. Many bindings have the same BooleanPreference or
 * StringPreference type, so each carries its own qualifier, and an injection site must use that
 * qualifier to get the intended key.
 */
package com.allelor.sprouter.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.modules.names.AppIcon;
import com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.CustomLinkImageTooltip;
import com.allelor.sprouter.modules.names.CustomLinkLabelTooltip;
import com.allelor.sprouter.modules.names.CustomLinkUrlTooltip;
import com.allelor.sprouter.modules.names.FeedScreenTabTooltip;
import com.allelor.sprouter.modules.names.FileUploadIconTooltip;
import com.allelor.sprouter.modules.names.FileUploadNameTooltip;
import com.allelor.sprouter.modules.names.FirstTimeUser;
import com.allelor.sprouter.modules.names.GetMe;
import com.allelor.sprouter.modules.names.GlobalSearchIconTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchQrTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.NetworkUsernameTooltip;
import com.allelor.sprouter.modules.names.NetworkVerifyTooltip;
import com.allelor.sprouter.modules.names.PlatformTooltip;
import com.allelor.sprouter.modules.names.PostSelectionTooltip;
import com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip;
import com.allelor.sprouter.modules.names.ProfileMenuTooltip;
import com.allelor.sprouter.modules.names.ProfileTabTooltip;
import com.allelor.sprouter.modules.names.RecentSearchUsers;
import com.allelor.sprouter.modules.names.RememberMe;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * includes pulls ApiModule into any graph that installs this module. complete = false is required
 * because provideSharedPreferences takes an Application that no method here provides. library =
 * true allows bindings that no class injects.
 */
@Module(
        includes = {
                ApiModule.class
        },
        complete = false,
        library = true
)
class DataModule {

    // Singleton, so every wrapper below receives one shared SharedPreferences instead of a fresh
    // lookup per binding.
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application app) {
        // The file name and MODE_PRIVATE decide where every setting here lives. Renaming the file
        // would leave values saved earlier in the old file, and all settings would start from an
        // empty one.
        return app.getSharedPreferences("com.allelor.sprouter", Context.MODE_PRIVATE);
    }

    @AccessToken
    @Provides
    @Singleton
    StringPreference provideAccessToken(SharedPreferences preferences) {
        // The third argument is the default; it is null here, as it is for the current user id.
        return new StringPreference(preferences, "access_token", null);
    }

    @Provides
    @Singleton
    @HasNotification
    BooleanPreference provideHasNotification(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "has_notification", false);
    }

    @Provides
    @Singleton
    @RememberMe
    BooleanPreference provideRememberMe(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "remember_me", false);
    }

    @Provides
    @Singleton
    @ClientKey
    StringPreference provideClientKey(SharedPreferences preferences) {
        // The client key passes a fixed literal as its default rather than null.
        return new StringPreference(preferences, "client_key", "CLIENT_KEY_PLACEHOLDER");
    }

    @Provides
    @Singleton
    @CurrentUserId
    StringPreference provideCurrentUserId(SharedPreferences preferences) {
        return new StringPreference(preferences, "current_user_id", null);
    }

    @Provides
    @Singleton
    @FirstTimeUser
    BooleanPreference provideFirstTimeUser(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "first_time_user", false);
    }

    // Each tooltip flag from here through fileUploadIconTooltip uses a snake_case key ending in
    // "_tool_tip" and defaults to false. Key strings are persisted, so renaming one makes stored
    // values under the old name unreachable and that flag reads from a fresh key.
    @Provides
    @Singleton
    @FeedScreenTabTooltip
    BooleanPreference feedTabTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "feed_tab_tool_tip", false);
    }

    @Provides
    @Singleton
    @ChatHistoryFabTabTooltip
    BooleanPreference chatHistoryFabTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "chat_fab_tool_tip", false);
    }

    @Provides
    @Singleton
    @ProfileMenuTooltip
    BooleanPreference profileMenuTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "profile_menu_tool_tip", false);
    }

    @Provides
    @Singleton
    @ProfileTabTooltip
    BooleanPreference profileTabTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "profile_tab_tool_tip", false);
    }

    @Provides
    @Singleton
    @ProfileAddSocialsTooltip
    BooleanPreference profileAddSocialTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "profile_add_socials_tool_tip", false);
    }

    @Provides
    @Singleton
    @GlobalSearchIconTooltip
    BooleanPreference globalSearchIconTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "global_search_icon_tool_tip", false);
    }

    @Provides
    @Singleton
    @GlobalSearchSuggestionIconTooltip
    BooleanPreference globalSearchSuggestionIconTooltip(SharedPreferences preferences) {
        // The stored key omits "search" and "icon", so it does not mirror the qualifier name.
        return new BooleanPreference(preferences, "global_suggestion_tool_tip", false);
    }

    @Provides
    @Singleton
    @GlobalSearchQrTooltip
    BooleanPreference globalSearchQrTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "global_qr_tool_tip", false);
    }

    @Provides
    @Singleton
    @PostSelectionTooltip
    BooleanPreference postSelectionTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "post_selection_tool_tip", false);
    }

    @Provides
    @Singleton
    @NetworkUsernameTooltip
    BooleanPreference networkUsernameTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "network_username_tool_tip", false);
    }

    @Provides
    @Singleton
    @NetworkVerifyTooltip
    BooleanPreference networkVerifyTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "network_verify_tool_tip", false);
    }

    @Provides
    @Singleton
    @PlatformTooltip
    BooleanPreference platformTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "platform_tool_tip", false);
    }

    @Provides
    @Singleton
    @CustomLinkUrlTooltip
    BooleanPreference customLinkUrlTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "custom_link_url_tool_tip", false);
    }

    @Provides
    @Singleton
    @CustomLinkLabelTooltip
    BooleanPreference customLinkLabelTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "custom_link_label_tool_tip", false);
    }

    @Provides
    @Singleton
    @CustomLinkImageTooltip
    BooleanPreference customLinkImageTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "custom_link_image_tool_tip", false);
    }

    @Provides
    @Singleton
    @FileUploadNameTooltip
    BooleanPreference fileUploadNameTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "file_upload_name_tool_tip", false);
    }

    @Provides
    @Singleton
    @FileUploadIconTooltip
    BooleanPreference fileUploadIconTooltip(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "file_upload_icon_tool_tip", false);
    }

    @Provides
    @Singleton
    @AppIcon
    StringPreference appIconType(SharedPreferences preferences) {
        // Apart from the client key, this is the only string preference here with a non-null
        // default.
        return new StringPreference(preferences, "app_icon_type", "standard");
    }

    @Provides
    @Singleton
    @RecentSearchUsers
    BooleanPreference recentSearchUsers(SharedPreferences preferences) {
        // A camelCase key, unlike the snake_case keys above. It is stored as written, so changing
        // it to match the others would strand values already saved.
        return new BooleanPreference(preferences, "recentSearchUsers", false);
    }

    @Provides
    @Singleton
    @GetMe
    BooleanPreference GetMe(SharedPreferences preferences) {
        // The method name starts with a capital letter, and the adapter calls GetMe by this exact
        // name, so renaming it requires updating that call and the method-name string together.
        return new BooleanPreference(preferences, "getMe", false);
    }
}
