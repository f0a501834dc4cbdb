/*
 * Keeps the loaded characters, anime titles and user bunches in memory as a singleton and prepares
 * the queues of three-person rounds that the game draws from. `init` fills the person lists, the
 * id and per-title/gender indexes, the title list and the bunch lists, and it must run before
 * anything else reads them. Either `sortForGameFilteredList` or `sortForGameTopList` then fills
 * the classic queue, and `sortForGameCompetitiveList` fills the competitive queue. `getNext`
 * consumes the front of the chosen queue and loads the three portraits before it hands back a
 * `GameRound`.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;
import android.content.Context;

import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.model.Bunch;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.model.Title;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.model.UserBunch;
import com.lorvivo.kissmarrykillanime.sharedpref.GetUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ImageGlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

public class GameDatabase {

    private final List<Title> MASTER_TITLE_LIST;
    private final List<Person> MASTER_PERSON_LIST;
    private String animeListStr; //built from MASTER_TITLE_LIST
    private final HashMap<Integer, Person> personByIdMap; //built from MASTER_PERSON_LIST
    /**
     * In `init`, each person goes into the list for their own gender and also into the
     * `Gender.BOTH` list of their title, so BOTH holds every person of that title.
     */
    private final HashMap<String, Map<Gender, List<Person>>> personByTitleMap; // built from MASTER_PERSON_LIST
    private final List<Bunch> MASTER_BUNCH_LIST; //built from user bunches
    /**
     * `init` fills this list with the same `Bunch` objects it puts in `MASTER_BUNCH_LIST`.
     */
    private final List<Bunch> COMPETITIVE_BUNCH_LIST; //built from objects in MASTER_BUNCH_LIST
    /**
     * `getNext` removes entries from the front, so this list shrinks as rounds are played until
     * one of the sort methods refills it.
     */
    private final List<Bunch> SORTED_FOR_GAME_CLASSIC_BUNCH_LIST; //built from MASTER_BUNCH_LIST, or from personByTitleMap and local data.
    private final List<Bunch> SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST; ///built from sorting competitive bunch
    private final Random random;
    private static final GameDatabase ourInstance = new GameDatabase();

    public static synchronized GameDatabase getInstance() {
        return ourInstance;
    }

    private GameDatabase() {
        super();
        MASTER_TITLE_LIST = new ArrayList<>();
        MASTER_PERSON_LIST = new ArrayList<>();
        personByIdMap = new HashMap<>();
        personByTitleMap = new HashMap<>();
        MASTER_BUNCH_LIST = new ArrayList<>();
        COMPETITIVE_BUNCH_LIST = new ArrayList<>();
        SORTED_FOR_GAME_CLASSIC_BUNCH_LIST = new ArrayList<>();
        SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST = new ArrayList<>();
        animeListStr = "";
        random = new Random();
    }

    /**
     * Builds candidate bunches from the titles in the current filter, shuffles them and then sorts
     * them by role weight. `List.sort` is stable, so bunches with equal weight keep their shuffled
     * order. A bunch is dropped when the saved answers contain an entry equal to
     * `UserAnswer.stub(bunch.id)`.
     */
    public void sortForGameFilteredList(Context context, Gender gender, Boolean withAntiMainstream) {
        List<UserAnswer> userAnswerList = new GetUserAnswerLocal().execute(context, false);
        List<Bunch> localSelection = new ArrayList<>();
        localSelection.addAll(withAntiMainstream ? createLocalBunchesMixed(context, gender) : createLocalBunches(context, gender));
        Collections.shuffle(localSelection);
        localSelection.sort(Comparator.comparingInt(Bunch::getRoleWeight));
        SORTED_FOR_GAME_CLASSIC_BUNCH_LIST.clear();
        SORTED_FOR_GAME_CLASSIC_BUNCH_LIST.addAll(localSelection.stream().filter(bunch -> !userAnswerList.contains(UserAnswer.stub(bunch.id))).collect(Collectors.toList()));
    }

    /**
     * Puts every user bunch into the queue in master order, with no filtering or shuffling;
     * `context` is not used.
     */
    public void sortForGameTopList(Context context) {
        SORTED_FOR_GAME_CLASSIC_BUNCH_LIST.clear();
        SORTED_FOR_GAME_CLASSIC_BUNCH_LIST.addAll(MASTER_BUNCH_LIST);
    }

    /**
     * Moves the first single-title bunch seen for each name and gender key into a front block,
     * keeping encounter order, and appends every other bunch. For example, with A(x, single), B(x,
     * single) and C(y, not single) in that order, A goes first and B and C follow it.
     */
    public void sortForGameCompetitiveList() {
        SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST.clear();
        int sortForGameCompetitiveBunchListPosition = 0;
        HashSet<String> nameAndGenderSet = new HashSet<>();
        for (Bunch bunch : COMPETITIVE_BUNCH_LIST) {
            String key = bunch.name + "_" + bunch.getGender().toString();
            if (!nameAndGenderSet.contains(key) && bunch.isSingleTitle()) {
                SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST.add(sortForGameCompetitiveBunchListPosition++, bunch);
            } else {
                SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST.add(bunch);
            }
            // The key is recorded even for bunches that are not single-title, so a later
            // single-title bunch with the same key goes to the tail.
            nameAndGenderSet.add(key);
        }
        // swap each bunch with a random one up to 50 positions ahead
        for(int i = 0; i < SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST.size(); i++) {
            // `swapPosition` falls in i+1..i+50. Near the end of the list most targets are out of
            // range and no swap happens: with size 10 and i=8, only a draw of 9 swaps.
            int swapPosition = i + 1 + new Random().nextInt(50);
            if(swapPosition < SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST.size()) {
                Collections.swap(SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST, i, swapPosition);
            }
        }
    }

    /**
     * Every bunch comes from a single title. Up to 21 bunches are cut in sequence from each
     * filtered title's list, and then random bunches are added from randomly chosen titles.
     * Passing the result through a `HashSet` removes duplicates as Bunch's equals and hashCode
     * define them, and leaves the order unspecified; the caller sorts it afterwards.
     */
    private List<Bunch> createLocalBunches(Context context, Gender gender) {
        Set<String> currentFilter = FilterManager.getInstance().get(context);
        List<Bunch> bunches = new ArrayList<>();
        List<String> currentFilterList = new ArrayList<>(currentFilter);
        for(String animeName : currentFilterList) {
            List<Person> personList = personByTitleMap.get(animeName).get(gender);
            if(personList == null) continue;
            bunches.addAll(createBunchesSequentially(personList));
        }
        // One random attempt per title scaled by 50, capped at 3000: 4 titles give 200 attempts
        // and 60 or more give 3000. Attempts that return null add nothing.
        int randomBunchesCount = Math.min(currentFilter.size() * 50, 3000);
        for(int i = 0; i < randomBunchesCount; i++) {
            String animeName = currentFilterList.get(random.nextInt(currentFilterList.size()));
            List<Person> personList = personByTitleMap.get(animeName).get(gender);
            if(personList == null) continue;
            Bunch bunch = createBunchRandom(personList);
            if(bunch != null) bunches.add(bunch);
        }
        return new ArrayList<>(new HashSet<>(bunches));
    }

    /**
     * Pools the people of every filtered title into one list, so a bunch can mix titles.
     * Sequential bunches come only from that pool, capped at 21 in total, and this path does no
     * de-duplication.
     */
    private List<Bunch> createLocalBunchesMixed(Context context, Gender gender) {
        Set<String> currentFilter = FilterManager.getInstance().get(context);
        List<Person> personList = new ArrayList<>();
        currentFilter.forEach(s -> addPersonsForTitle(this, gender, personList, s));
        List<Bunch> bunches = createBunchesSequentially(personList);
        int randomBunchesCount = Math.min(currentFilter.size() * 50, 3000);
        for(int i = 0; i < randomBunchesCount; i++) {
            Bunch bunch = createBunchRandom(personList);
            if(bunch != null) bunches.add(bunch);
        }
        return bunches;
    }

    /**
     * Title names that are missing from the index, or titles with no list for the gender, add
     * nothing.
     */
    private static void addPersonsForTitle(GameDatabase db, Gender gender, List personList, String s) {
        Map<Gender, List<Person>> genderMap = db.personByTitleMap.get(s);
        if(genderMap == null) return;
        List<Person> localPersonList = genderMap.get(gender);
        if(localPersonList == null) return;
        personList.addAll(localPersonList);
    }

    /**
     * Uses consecutive triples 0-2, 3-5, and so on, up to the last full triple: 3 persons give one
     * bunch, 6 or 7 give two, and under 3 give none. The list holds at most 21 bunches.
     */
    private List<Bunch> createBunchesSequentially(List<Person> personList) {
        List<Bunch> bunchList = new ArrayList<>();
        for(int i = 0; i <= (personList.size() - 3); i += 3) {
            bunchList.add(createBunch(personList.get(i), personList.get(i+1), personList.get(i+2)));
            if(bunchList.size() > 20) break;
        }
        return bunchList;
    }

    /**
     * Draws three people independently and returns null when any two coincide. From a pool of
     * exactly 3 people, only 6 of the 27 equally likely draws succeed.
     */
    private Bunch createBunchRandom(List<Person> personList) {
        Person person0 = personList.get(random.nextInt(personList.size()));
        Person person1 = personList.get(random.nextInt(personList.size()));
        Person person2 = personList.get(random.nextInt(personList.size()));
        if(person0.equals(person1) || person0.equals(person2) || person1.equals(person2)) return null;
        return createBunch(person0, person1, person2);
    }

    /**
     * Sorting the ids gives the same id for any order of the same trio: 42, 7, 19 becomes
     * "7-19-42". The people are then looked up again by id, and the competitive value is 0.
     */
    private Bunch createBunch(Person person0, Person person1, Person person2) {
        int[] people = new int[] { person0.getId(), person1.getId(), person2.getId() };
        Arrays.sort(people);
        String id = people[0] + "-" + people[1] + "-" + people[2];
        Bunch bunch = new Bunch(id, personByIdMap.get(people[0]), personByIdMap.get(people[1]), personByIdMap.get(people[2]), 0);
        return bunch;
    }

    /**
     * Takes the classic or competitive queue by mode and calls `onFailure` when it is empty.
     * Otherwise it removes the front bunch and loads its three image URLs. If loading fails, that
     * bunch is already consumed, and the method calls itself for the next one until a load
     * succeeds or the queue runs empty.
     */
    public void getNext(Activity activity, GameMode gameMode, GameDatabase.OnImagesLoad onImagesLoad, GameDatabase.OnFailure onFailure) {
        List<Bunch> bunches = new ArrayList<>();
        switch (gameMode) {
            case CLASSIC:
                // This assigns the stored field itself, not a copy, so the `remove` below shrinks
                // the real queue.
                bunches = SORTED_FOR_GAME_CLASSIC_BUNCH_LIST;
                break;
            case COMPETITIVE:
                bunches = SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST;
                break;
        }
        if (bunches.isEmpty()) {
            onFailure.onFailure(new Exception());
            return;
        }
        Bunch bunch = bunches.get(0);
        bunches.remove(bunch);

        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(bunch.person0.getImageUrl());
        urlList.add(bunch.person1.getImageUrl());
        urlList.add(bunch.person2.getImageUrl());

        // The bitmaps arrive in the same order as the URLs, which matches the person order used to
        // build the `GameRound`.
        new ImageGlider().load(activity, urlList, bitmapList -> {
            ArrayList<Person> personList = new ArrayList<>();
            personList.add(bunch.person0);
            personList.add(bunch.person1);
            personList.add(bunch.person2);
            GameRound tempGameRound = new GameRound(bunch.id, bunch.name, personList, bitmapList);
            // The callback is posted to the UI thread because image loading may complete on
            // another thread.
            activity.runOnUiThread(() -> onImagesLoad.onLoad(tempGameRound));
        }, e -> {
            e.printStackTrace();
            getNext(activity, gameMode, onImagesLoad, onFailure);
        });
    }

    public static void notifyImagesLoaded(GameDatabase.OnImagesLoad onImagesLoad, GameRound gameRound) {
        onImagesLoad.onLoad(gameRound);
    }

    /**
     * Writes one title name per line, each followed by a newline, in `MASTER_TITLE_LIST` order; an
     * empty list yields "".
     */
    private String createAnimeList() {
        StringBuilder stringBuilder = new StringBuilder();
        for(Title title : MASTER_TITLE_LIST) {
            stringBuilder.append(title.name);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Rebuilds all indexes from scratch. A title's rank comes from the first person listed under
     * it. A user bunch with any id missing from `personByIdMap` makes `findPerson` throw and is
     * skipped. The classic and competitive game queues are not refilled here, and `context` is not
     * used.
     */
    public void init(Context context, Set<UserBunch> userBunchSet, List<Person> personList) {
        MASTER_PERSON_LIST.clear();
        MASTER_PERSON_LIST.addAll(personList);
        personByIdMap.clear();
        personByTitleMap.clear();
        HashMap<String, Title> cachedTitleNameMap = new HashMap<>();
        for(Person person : personList) {
            personByIdMap.put(person.getId(), person);
            String engAnimeTitle = person.getEngAnimeTitle();
            Map<Gender, List<Person>> genderListMap = personByTitleMap.get(engAnimeTitle);
            if(genderListMap == null) genderListMap = new HashMap<>();
            List<Person> personList0 = genderListMap.get(person.getGenderEnum());
            if(personList0 == null) personList0 = new ArrayList<>();
            personList0.add(person);
            genderListMap.put(person.getGenderEnum(), personList0);
            List<Person> personList1 = genderListMap.get(Gender.BOTH);
            if(personList1 == null) personList1 = new ArrayList<>();
            personList1.add(person);
            genderListMap.put(Gender.BOTH, personList1);
            personByTitleMap.put(engAnimeTitle, genderListMap);

            if(!cachedTitleNameMap.containsKey(engAnimeTitle)) {
                cachedTitleNameMap.put(engAnimeTitle, new Title(engAnimeTitle, person.getAnimeTitleRank()));
            }
        }
        MASTER_BUNCH_LIST.clear();
        MASTER_TITLE_LIST.clear();
        COMPETITIVE_BUNCH_LIST.clear();
        for (UserBunch userBunch : userBunchSet) {
            try {
                Bunch bunch = new Bunch(
                        userBunch.getId(),
                        findPerson(userBunch.getId0()),
                        findPerson(userBunch.getId1()),
                        findPerson(userBunch.getId2()),
                        userBunch.getCompetitiveValue()
                );
                MASTER_BUNCH_LIST.add(bunch);
                COMPETITIVE_BUNCH_LIST.add(bunch);
            } catch (Exception ignored) {}
        }
        MASTER_TITLE_LIST.addAll(cachedTitleNameMap.values());
        // The negated key sorts titles by descending rank: ranks 3, 9, 5 become 9, 5, 3.
        MASTER_TITLE_LIST.sort(Comparator.comparingInt(t -> - t.rank));
        animeListStr = createAnimeList();
    }

    /**
     * Throws for an unknown id, and `init` uses that to skip user bunches that refer to missing
     * people.
     */
    public Person findPerson(Integer id) throws Exception {
        if(!personByIdMap.containsKey(id)) {
            throw new Exception();
        }
        return personByIdMap.get(id);
    }

    public String getAnimeListString() {
        return animeListStr;
    }

    public List<Title> getAnimeTitleList() {
        // Callers get a copy, so changing it does not touch the master list.
        return new ArrayList<>(MASTER_TITLE_LIST);
    }

    public int getCurrentBunchNumber() {
        return 0;
    }

    public int getCharacterCountPerAnime(String animeTitle) {
        int count = 0;
        // Counts the `Gender.BOTH` list, which is every person of that title whatever their
        // gender.
        List<Person> personList = personByTitleMap.get(animeTitle).get(Gender.BOTH);
        if(personList != null) count += personList.size();
        return count;
    }

    public String getRandomPersonName() {
        Random random = new Random();
        // Each person in the master list has an equal chance of being picked.
        Person person = MASTER_PERSON_LIST.get(random.nextInt(MASTER_PERSON_LIST.size()));
        return person.takeShortName();
    }

    public interface OnFailure {
        void onFailure(Exception e);
    }

    public interface OnImagesLoad {
        void onLoad(GameRound gameRound);
    }
}
