#!/usr/bin/env python3
"""Recomputes the pom's list of first-commit files that do not compile yet.

Run after `mvn -q -B -DskipTests generate-sources` (it needs target/classes with the AAR classes and
target/generated-sources/r). It compiles every file of src/main/java and stubs/java with javac,
drops the first-commit files that javac reports errors in, and repeats until the rest compiles;
those files are written between the markers in pom.xml. An error in any other file (stubs, files
written since) stops it: those must compile.
"""
import os, re, subprocess, sys, tempfile, glob, shutil

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
tmp = tempfile.mkdtemp()
subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=provided",
                "-Dmdep.outputFile=" + tmp + "/cp.txt"], check=True)
libs = tmp + "/libs"
shutil.copytree("target/classes", libs,
                ignore=lambda d, names: ["youpin"] if d.endswith("com/branelix") else [])
cp = libs + os.pathsep + open(tmp + "/cp.txt").read().strip()
first_rev = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[0]
first = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first_rev], capture_output=True, text=True).stdout.split())
srcs = sorted(glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/java/**/*.java", recursive=True))
gen = glob.glob("target/generated-sources/r/**/*.java", recursive=True)
out = set()
while True:
    todo = [s for s in srcs if s not in out]
    with open(tmp + "/args", "w") as f:
        f.write("\n".join(todo + gen))
    shutil.rmtree(tmp + "/out", ignore_errors=True)
    r = subprocess.run(["javac", "--release", "8", "-proc:none", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000",
                        "-implicit:none", "-sourcepath", "", "-cp", cp, "-d", tmp + "/out", "@" + tmp + "/args"],
                       capture_output=True, text=True)
    bad = set(m for m in re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    if r.returncode == 0 and not bad:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    own = sorted(b for b in bad if b not in first)
    if own:
        print("\n".join(l for l in r.stderr.splitlines() if any(l.startswith(o) for o in own))[:5000])
        sys.exit("these files are not first-commit files and must compile: " + " ".join(own))
    out |= bad
excl = sorted(s[len("src/main/java/"):] for s in out)
pom = open("pom.xml").read()
a, b = "<!-- BEGIN not yet compiling -->", "<!-- END not yet compiling -->"
body = "".join("\n            <exclude>%s</exclude>" % e for e in excl)
pom = pom[:pom.index(a) + len(a)] + body + "\n            " + pom[pom.index(b):]
open("pom.xml", "w").write(pom)
n = len([s for s in first if s.endswith(".java")])
print("first-commit java files: %d, compiling: %d, not yet: %d" % (n, n - len(excl), len(excl)))
